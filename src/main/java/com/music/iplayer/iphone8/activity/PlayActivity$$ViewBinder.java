/*
 * Connects each view field of a PlayActivity to the view with the matching layout id, and clears
 * those fields again. bind looks up every id in source through the Finder, casts each result to
 * the field's declared type and stores it on the target. unbind sets the same fields back to null.
 * ButterKnife.bind in PlayActivity.onCreate runs bind before any of these fields is used. The id
 * and field pairs here must match the @Bind annotations on PlayActivity one for one.
 */
package com.music.iplayer.iphone8.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.music.iplayer.iphone8.R;

/**
 * The type parameter lets the same binder fill any PlayActivity subclass, because each assignment
 * only needs the fields declared on PlayActivity.
 */
public class PlayActivity$$ViewBinder<T extends com.music.iplayer.iphone8.activity.PlayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument names the field in the error that is raised when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.img_song, "field 'imageView'");
        // castView converts the found View to the field's declared type, here an ImageView; a view
        // of another type fails with an error that names the field.
        target.imageView = finder.castView(view, R.id.img_song, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.img_more_play, "field 'imgMorePlay'");
        target.imgMorePlay = finder.castView(view, R.id.img_more_play, "field 'imgMorePlay'");
        view = finder.findRequiredView(source, R.id.sb_vol, "field 'sbVol'");
        target.sbVol = finder.castView(view, R.id.sb_vol, "field 'sbVol'");
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.txt_time_begin, "field 'txtTimeBegin'");
        target.txtTimeBegin = finder.castView(view, R.id.txt_time_begin, "field 'txtTimeBegin'");
        view = finder.findRequiredView(source, R.id.txt_time_end, "field 'txtTimeEnd'");
        target.txtTimeEnd = finder.castView(view, R.id.txt_time_end, "field 'txtTimeEnd'");
        view = finder.findRequiredView(source, R.id.txt_name_song, "field 'txtNameSong'");
        target.txtNameSong = finder.castView(view, R.id.txt_name_song, "field 'txtNameSong'");
        view = finder.findRequiredView(source, R.id.txt_artist_song, "field 'txtArtistSong'");
        target.txtArtistSong = finder.castView(view, R.id.txt_artist_song, "field 'txtArtistSong'");
        view = finder.findRequiredView(source, R.id.im_play, "field 'imgPlaySong'");
        target.imgPlaySong = finder.castView(view, R.id.im_play, "field 'imgPlaySong'");
        view = finder.findRequiredView(source, R.id.im_pre, "field 'imgBackSong'");
        target.imgBackSong = finder.castView(view, R.id.im_pre, "field 'imgBackSong'");
        view = finder.findRequiredView(source, R.id.im_next, "field 'imgNextSong'");
        target.imgNextSong = finder.castView(view, R.id.im_next, "field 'imgNextSong'");
        view = finder.findRequiredView(source, R.id.img_touch_drop, "field 'imgTouchDrop'");
        target.imgTouchDrop = finder.castView(view, R.id.img_touch_drop, "field 'imgTouchDrop'");
        // The id and the field name differ here, and the pairing must match the @Bind(R.id.dmm)
        // annotation on relativePlaySong.
        view = finder.findRequiredView(source, R.id.dmm, "field 'relativePlaySong'");
        target.relativePlaySong = finder.castView(view, R.id.dmm, "field 'relativePlaySong'");
        view = finder.findRequiredView(source, R.id.relative_list_view, "field 'relativeListView'");
        target.relativeListView = finder.castView(view, R.id.relative_list_view, "field 'relativeListView'");
        view = finder.findRequiredView(source, R.id.recycler_playing, "field 'recyclerPlaying'");
        target.recyclerPlaying = finder.castView(view, R.id.recycler_playing, "field 'recyclerPlaying'");
        view = finder.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat'");
        target.linearRepeat = finder.castView(view, R.id.linear_repeat, "field 'linearRepeat'");
        view = finder.findRequiredView(source, R.id.linear_shuffle, "field 'linearShuffle'");
        target.linearShuffle = finder.castView(view, R.id.linear_shuffle, "field 'linearShuffle'");
        view = finder.findRequiredView(source, R.id.img_shuffle, "field 'imgShuffle'");
        target.imgShuffle = finder.castView(view, R.id.img_shuffle, "field 'imgShuffle'");
        view = finder.findRequiredView(source, R.id.img_repeat, "field 'imgRepeat'");
        target.imgRepeat = finder.castView(view, R.id.img_repeat, "field 'imgRepeat'");
        view = finder.findRequiredView(source, R.id.txt_shuffle, "field 'txtShuffle'");
        target.txtShuffle = finder.castView(view, R.id.txt_shuffle, "field 'txtShuffle'");
        view = finder.findRequiredView(source, R.id.txt_repeat, "field 'txtRepeat'");
        target.txtRepeat = finder.castView(view, R.id.txt_repeat, "field 'txtRepeat'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.relative_gray_background, "field 'relativeGrayBackGround'");
        target.relativeGrayBackGround = finder.castView(view, R.id.relative_gray_background, "field 'relativeGrayBackGround'");
        view = finder.findRequiredView(source, R.id.img_progress, "field 'imgProgress'");
        target.imgProgress = finder.castView(view, R.id.img_progress, "field 'imgProgress'");
        view = finder.findRequiredView(source, R.id.linear_progress, "field 'linearProgress'");
        target.linearProgress = finder.castView(view, R.id.linear_progress, "field 'linearProgress'");
        // Id title_2 fills txtUpNext, the bold header above the queue list.
        view = finder.findRequiredView(source, R.id.title_2, "field 'txtUpNext'");
        target.txtUpNext = finder.castView(view, R.id.title_2, "field 'txtUpNext'");
        // The view, view2 and viewBelowUpNext fields are declared as plain View, so the found view
        // is stored without castView.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.view_below_up_next, "field 'viewBelowUpNext'");
        target.viewBelowUpNext = view;
        view = finder.findRequiredView(source, R.id.img_blur_1, "field 'imgBlur1'");
        target.imgBlur1 = finder.castView(view, R.id.img_blur_1, "field 'imgBlur1'");
    }

    /**
     * Releases the references taken in bind so the target no longer holds its views.
     */
    @Override
    public void unbind(T target) {
        // Each of the 31 fields assigned in bind is set back to null here, in the same order.
        target.imageView = null;
        target.cardView = null;
        target.imgMorePlay = null;
        target.sbVol = null;
        target.seekBar = null;
        target.txtTimeBegin = null;
        target.txtTimeEnd = null;
        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.imgPlaySong = null;
        target.imgBackSong = null;
        target.imgNextSong = null;
        target.imgTouchDrop = null;
        target.relativePlaySong = null;
        target.relativeListView = null;
        target.recyclerPlaying = null;
        target.linearRepeat = null;
        target.linearShuffle = null;
        target.imgShuffle = null;
        target.imgRepeat = null;
        target.txtShuffle = null;
        target.txtRepeat = null;
        target.container = null;
        target.relativeGrayBackGround = null;
        target.imgProgress = null;
        target.linearProgress = null;
        target.txtUpNext = null;
        target.view = null;
        target.view2 = null;
        target.viewBelowUpNext = null;
        target.imgBlur1 = null;
    }
}
