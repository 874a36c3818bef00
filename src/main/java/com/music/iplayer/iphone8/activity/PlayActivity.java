/*
 * Shows the now-playing screen: the song art, title and timing, the transport buttons, the shuffle
 * and repeat toggles, a volume slider and a reorderable up-next queue, all driven by the shared
 * MusicPlayer and the ServiceMedia this screen binds to. onCreate reads the song from the intent,
 * starts and binds the service, builds the views and only then attaches listeners, because
 * initListener needs the adapter that initViews creates. Play state lives in static ServiceMedia
 * fields (index, statusPlayMusic, stateShuffle, stateRepeat) that this screen both reads and
 * rewrites. Edits to the queue change the service's song list in place. A background task
 * refreshes the time labels every second, and a broadcast receiver redraws the screen when next,
 * previous, play or click actions arrive.
 */
package com.music.iplayer.iphone8.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.music.iplayer.iphone8.AppController;
import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.adapter.PlaylistSongAdapter;
import com.music.iplayer.iphone8.adapter.SongPlayingAdapter;
import com.music.iplayer.iphone8.callback.OnClickItemSongRecyclerView;
import com.music.iplayer.iphone8.callback.OnStartDragListener;
import com.music.iplayer.iphone8.customview.TextIOSBold;
import com.music.iplayer.iphone8.customview.TextIOSLight;
import com.music.iplayer.iphone8.customview.TextIOSMedium;
import com.music.iplayer.iphone8.customview.TextIOSSemiBold;
import com.music.iplayer.iphone8.dialog.CustomDialogBlurSong;
import com.music.iplayer.iphone8.dialog.CustomDialogBottom;
import com.music.iplayer.iphone8.dialog.CustomDialogDelete;
import com.music.iplayer.iphone8.helper.SimpleItemTouchHelperCallback;
import com.music.iplayer.iphone8.manager.MusicPlayer;
import com.music.iplayer.iphone8.manager.SharePreSongManager;
import com.music.iplayer.iphone8.model.PlaylistSong;
import com.music.iplayer.iphone8.model.Song;
import com.music.iplayer.iphone8.service.ServiceMedia;
import com.music.iplayer.iphone8.swipebackactivity.SwipeBackActivity;
import com.music.iplayer.iphone8.swipebackactivity.SwipeBackLayoutActivity;
import com.music.iplayer.iphone8.theme.SharePreManager.SharePreThemeManager;
import com.music.iplayer.iphone8.theme.controler.ThemeController;
import com.music.iplayer.iphone8.utils.HelpUtils;
import com.music.iplayer.iphone8.utils.ImageUtils;
import com.music.iplayer.iphone8.viewholder.SongPlayingViewHolder;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

public class PlayActivity extends SwipeBackActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        PlaylistSongAdapter.OnClickPlaylistItem, CustomDialogDelete.OnClickDeleteSongLibrary, OnStartDragListener,
        SongPlayingViewHolder.OnDragSuccess, CustomDialogBlurSong.OnListenerDialogBlur {
    @Bind(R.id.img_song)
    ImageView imageView;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.img_more_play)
    ImageView imgMorePlay;
    @Bind(R.id.sb_vol)
    SeekBar sbVol;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.txt_time_begin)
    TextView txtTimeBegin;
    @Bind(R.id.txt_time_end)
    TextView txtTimeEnd;
    @Bind(R.id.txt_name_song)
    TextIOSSemiBold txtNameSong;
    @Bind(R.id.txt_artist_song)
    TextIOSLight txtArtistSong;
    @Bind(R.id.im_play)
    ImageView imgPlaySong;
    @Bind(R.id.im_pre)
    ImageView imgBackSong;
    @Bind(R.id.im_next)
    ImageView imgNextSong;
    @Bind(R.id.img_touch_drop)
    ImageView imgTouchDrop;
    @Bind(R.id.dmm)
    RelativeLayout relativePlaySong;
    @Bind(R.id.relative_list_view)
    RelativeLayout relativeListView;
    @Bind(R.id.recycler_playing)
    RecyclerView recyclerPlaying;
    /**
     * Set to 1 when a queue row is swiped away. The next onSuccessDrag then skips its index
     * adjustment and resets this field to -1.
     */
    public int checkJumpRemove = -1;
    @Bind(R.id.linear_repeat)
    LinearLayout linearRepeat;
    @Bind(R.id.linear_shuffle)
    LinearLayout linearShuffle;
    @Bind(R.id.img_shuffle)
    ImageView imgShuffle;
    @Bind(R.id.img_repeat)
    ImageView imgRepeat;
    @Bind(R.id.txt_shuffle)
    TextIOSMedium txtShuffle;
    @Bind(R.id.txt_repeat)
    TextIOSMedium txtRepeat;
    @Bind(R.id.container)
    RelativeLayout container;
    @Bind(R.id.relative_gray_background)
    RelativeLayout relativeGrayBackGround;
    @Bind(R.id.img_progress)
    ImageView imgProgress;
    @Bind(R.id.linear_progress)
    LinearLayout linearProgress;
    private ItemTouchHelper mItemTouchHelper;
    private Animation animationScaleIn;
    private Animation animationScaleOut;
    private Song song;
    /**
     * True while the swipe-back panel is pulled away from its anchor; the one-second refresh skips
     * the time labels while it is set.
     */
    private boolean checkSwipeBelow;
    /**
     * Serves both as the volume slider's maximum and as the logarithm base in the gain formula, so
     * the slider runs from 0 to 50.
     */
    private int maxVolume = 50;
    private ServiceMedia serviceMedia;
    private BroadCastMainActivity broadCast;
    private UpdateUIAsyncTask updateUIAsyncTask;
    private ArrayList<Song> songs;
    private SongPlayingAdapter songAdapter;
    /**
     * Stays at -1 until the first onItemMove of a drag, then becomes 1. fromPositionEnd therefore
     * keeps the first source position while toPositionEnd follows each later step. For example,
     * dragging row 2 down to row 5 reports moves 2→3, 3→4 and 4→5, which leaves fromPositionEnd at
     * 2 and toPositionEnd at 5. onSuccessDrag resets it.
     */
    private int checkJump = -1;
    private int fromPositionEnd = -1;
    private int toPositionEnd = -1;
    /**
     * Theme colour string. It is compared with the color_music_blue resource to choose light or
     * dark icons, and passed to Color.parseColor for text tints.
     */
    private String colorMusic;
    /**
     * Keeps UpdateUIAsyncTask looping. onDestroy clears it, and the loop stops after its current
     * one-second sleep.
     */
    private boolean isRunning = true;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view_below_up_next)
    View viewBelowUpNext;
    @Bind(R.id.title_2)
    TextIOSBold txtUpNext;
    @Bind(R.id.img_blur_1)
    ImageView imgBlur1;
    /**
     * Read in initViews from the theme preferences; a value of 1 draws a blurred copy of the art
     * into imgBlur1 when the art loads.
     */
    private int typeCustom;
    /**
     * connection to the media service
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is the service's MyBinderMedia, which hands over the ServiceMedia
            // instance that the button handlers and queue edits call.
            ServiceMedia.MyBinderMedia media = (ServiceMedia.MyBinderMedia) iBinder;
            serviceMedia = media.getServiceMedia();
            // The queue can only be filled once the service is known, so loading starts from here
            // rather than from onCreate.
            updateRecyclerView();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Binding has to come first, because getData and initViews both touch bound views.
        ButterKnife.bind(this);
        // getData has to run before initViews, because setUpViewPlaySong(song) inside initViews
        // uses the song read here.
        getData();
        initFirstService();
        // initViews creates songAdapter, which initListener needs; calling initListener first
        // would act on a null adapter.
        initViews();
        initListener();
    }

    /**
     * set ui play song:image song, duration,time
     *
     * @param song
     */
    public void setUpViewPlaySong(Song song) {
        // A null song leaves the screen unchanged.
        if (song != null) {
            // The song menu (img_more_play) is for the song on screen.
            this.song = song;
            setIconPlayPause();
            // Shuffle and repeat are reloaded from preferences into the static ServiceMedia fields
            // on each song change, so the toggles show the saved values.
            ServiceMedia.stateShuffle = SharePreSongManager.getInstanceFavorite(this).getShuffle(this);
            ServiceMedia.stateRepeat = SharePreSongManager.getInstanceFavorite(this).getRepeat(this);
            setViewShuffleAndRepeat(ServiceMedia.stateShuffle, ServiceMedia.stateRepeat);
            txtNameSong.setSelected(true);
            txtNameSong.setText(song.getNameSong());
            txtArtistSong.setText(song.getArtistSong() + "-" + song.getNameAlbum());
            txtArtistSong.setSelected(true);
            // The duration must be set as the seek bar's maximum before the position calls below,
            // because progress is measured in milliseconds of the track.
            setTimeDuration();
            setTimeCurrentFirstPosition();
            setTimeCurrentEndPosition();
            // A null or empty image path takes the else branch and shows the error artwork.
            if (song.getImageSong() != null && !song.getImageSong().equals("")) {
                // The art is decoded at 400x400, and a 10% thumbnail is shown first. When the
                // bitmap is ready it goes into imageView, and imgBlur1 either gets a blurred copy
                // (typeCustom 1) or is hidden. On failure the error drawable is shown.
                Glide.with(this).load(song.getImageSong()).asBitmap().error(R.drawable.ic_error_song_large)
                        .thumbnail(0.1f).override(400, 400).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (typeCustom == 1 ) {
                            Blurry.with(PlayActivity.this).from(resource).into(imgBlur1);
                        } else {
                            imgBlur1.setVisibility(View.GONE);
                        }
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
            } else {
                // Without an image path the error drawable is loaded straight into imageView, and
                // imgBlur1 is left as it was.
                Glide.with(this).load(R.drawable.ic_error_song_large).asBitmap().thumbnail(0.1f)
                        .override(400, 400).into(imageView);
            }

        }
    }

    public void setIconPlayPause() {
        // A statusPlayMusic of 0 shows the pause icon. 0 is also the value set just before a song
        // starts from the queue, so a newly started song shows pause.
        if (ServiceMedia.statusPlayMusic == 0) {
            // The blue theme colour gets white icons to suit the dark background that
            // initThemePlay picks for it; any other colour gets black icons.
            if (colorMusic.equals(getResources().getString(R.string.color_music_blue))) {
                imgPlaySong.setImageResource(R.drawable.ic_pause_white);
            } else {
                imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp);
            }
        } else {
            if (colorMusic.equals(getResources().getString(R.string.color_music_blue))) {
                imgPlaySong.setImageResource(R.drawable.ic_play_gray_white);
            } else {
                imgPlaySong.setImageResource(R.drawable.ic_play_black);
            }
        }
    }

    /**
     * get the current song sent by intent
     */
    private void getData() {
        // Starts the spinner in imgProgress. updateRecyclerView hides linearProgress about 1.5 s
        // after the service connects.
        imgProgress.setBackgroundResource(R.drawable.progress_circle);
        AnimationDrawable animationDrawable = (AnimationDrawable) imgProgress.getBackground();
        animationDrawable.start();
        Bundle extras = getIntent().getExtras();
        // The current Song arrives as a Serializable extra under KEY_SONG_CURRENT.
        song = (Song) extras.getSerializable("KEY_SONG_CURRENT");
    }

    /**
     * init listener
     */
    private void initListener() {
        imgMorePlay.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // The transport buttons only call the bound service; none of these handlers touches the
        // views here.
        imgPlaySong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceMedia.handlerPlayAndPause();
            }
        });

        imgNextSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceMedia.handlerNext();
            }
        });
        imgBackSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceMedia.handlerPrev();
            }
        });
        songAdapter.setOnClickSongPlay(new OnClickItemSongRecyclerView() {
            @Override
            public void onClickItemSong(Song song, int position, int type, int typeSearch, ArrayList<Song> arrSongsSearch) {
                try {
                    // timeClick works as a tap guard: a tap plays a song only when timeClick is 0.
                    // That tap sets it to 50 and starts a thread that lowers it by one every 10
                    // ms, so further taps are ignored for about 500 ms. Each tap inside that
                    // window sets the count back to 50, which extends the wait.
                    if (timeClick == 0) {
                        // The index and the play status are set before setUpViewPlaySong, so the
                        // pause icon is drawn for the new song.
                        ServiceMedia.index = position;
                        ServiceMedia.statusPlayMusic = 0;
                        setUpViewPlaySong(song);
                        serviceMedia.playAudioClickItem(song);
                    }
                    if (timeClick == 0) {
                        timeClick = 50;
                        isRun = true;
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (isRun) {
                                    if (timeClick == 0) {
                                        isRun = false;
                                        break;
                                    } else {
                                        timeClick--;
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                        thread.start();
                    } else {
                        // A tap while the countdown runs only re-arms it to 50.
                        if (thread != null) {
                            timeClick = 50;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClickItemSong(Song song, int position, int type) {

            }
        });
        imgTouchDrop.setOnClickListener(this);
        songAdapter.setOnMoveSuccess(new SongPlayingAdapter.OnMoveSuccess() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // Each drag step also moves the song in the service's list, by removing it and
                // inserting it at the new position, so the service order follows the rows on
                // screen.
                Song song = serviceMedia.getArrSong().remove(fromPosition);
                serviceMedia.getArrSong().add(toPosition, song);
                // Only the first step of a drag records its source position, so onSuccessDrag sees
                // the whole move from start to finish.
                if (checkJump == -1) {
                    fromPositionEnd = fromPosition;
                    checkJump = 1;
                }
                toPositionEnd = toPosition;
                songAdapter.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onRemoveItem(int position) {
                // Swiping a row away removes it from the service list. ServiceMedia.index steps
                // back when the removed row was at or before it; for example, with index 4,
                // removing row 2 gives index 3.
                serviceMedia.getArrSong().remove(position);
                checkJumpRemove = 1;
                if (position <= ServiceMedia.index) {
                    ServiceMedia.index = ServiceMedia.index - 1;
                }
                songAdapter.notifyItemRemoved(position);
            }
        });
        linearShuffle.setOnClickListener(this);
        linearRepeat.setOnClickListener(this);
        getSwipeBackLayoutFragment().setOnSwipeBackListener(new SwipeBackLayoutActivity.SwipeBackListener() {
            @Override
            public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
                // A positive fractionAnchor means the panel has moved off its resting place. The
                // background turns clear and the grey layer hides, and checkSwipeBelow pauses the
                // time refresh; at 0 all three are restored.
                if (fractionAnchor > 0.0f) {
                    checkSwipeBelow = true;
                    container.setBackgroundColor(Color.TRANSPARENT);
                    relativeGrayBackGround.setVisibility(View.GONE);
                } else {
                    checkSwipeBelow = false;
                    container.setBackgroundColor(Color.BLACK);
                    relativeGrayBackGround.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_touch_drop:
                // From API 21 (Lollipop) on, finishAfterTransition plays the activity's exit
                // transition before closing; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.img_more_play:
                // The song menu slides up from the bottom. This activity receives the dialog's
                // blur and delete callbacks, and the delete one lands in onRemoveSong.
                CustomDialogBottom customDialogBottom = new CustomDialogBottom(PlayActivity.this, song);
                customDialogBottom.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogBottom.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogBottom.show();
                customDialogBottom.setOnListenerDialogBlur(this);
                customDialogBottom.setClickDeleteSongLibrary(this);
                break;
            case R.id.linear_shuffle:
                // Shuffle toggles between 4 and 3. State 3 draws ic_shuffle on the theme button
                // background with white text, and state 4 draws a tinted ic_not_shuffle on white
                // with colorMusic text. The new state is saved at once, so setUpViewPlaySong
                // restores it later.
                if (ServiceMedia.stateShuffle == 4) {
                    imgShuffle.setImageResource(R.drawable.ic_shuffle);
                    linearShuffle.setBackgroundResource(HelpUtils.getImageId(ThemeController.getInstance().getBackgroundButton(), PlayActivity.this));
                    txtShuffle.setTextColor(Color.WHITE);
                    ServiceMedia.stateShuffle = 3;
                } else {
                    ImageUtils.changeColorImageView(imgShuffle, R.drawable.ic_not_shuffle);
                    linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white);
                    txtShuffle.setTextColor(Color.parseColor(colorMusic));
                    ServiceMedia.stateShuffle = 4;
                }
                SharePreSongManager.getInstanceFavorite(this).putShuffle(this, ServiceMedia.stateShuffle);
                break;
            case R.id.linear_repeat:
                // Repeat cycles 0 → 2 → 1 → 0, and any value other than 1 or 2 moves to 2. The
                // look chosen for each state must match setViewShuffleAndRepeat.
                if (ServiceMedia.stateRepeat == 1) {
                    ImageUtils.changeColorImageView(imgRepeat, R.drawable.ic_all_repeat);
                    linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white);
                    txtRepeat.setTextColor(Color.parseColor(colorMusic));
                    ServiceMedia.stateRepeat = 0;
                } else if (ServiceMedia.stateRepeat == 2) {
                    imgRepeat.setImageResource(R.drawable.ic_one_repeat);
                    linearRepeat.setBackgroundResource(HelpUtils.getImageId(ThemeController.getInstance().getBackgroundButton(), PlayActivity.this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMedia.stateRepeat = 1;
                } else {
                    imgRepeat.setImageResource(R.drawable.ic_not_repeat);
                    linearRepeat.setBackgroundResource(HelpUtils.getImageId(ThemeController.getInstance().getBackgroundButton(), PlayActivity.this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMedia.stateRepeat = 2;
                }
                SharePreSongManager.getInstanceFavorite(this).putRepeat(this, ServiceMedia.stateRepeat);
                break;
        }
    }

    /**
     * Draws the toggles for the given states without changing any state. Its branches mirror the
     * results of onClick, so both must change together. Any shuffle value other than 3, and any
     * repeat value other than 1 or 2, gets the white-background style.
     */
    public void setViewShuffleAndRepeat(int typeShuffle, int typeRepeat) {
        if (typeShuffle == 3) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle);
            linearShuffle.setBackgroundResource(HelpUtils.getImageId(ThemeController.getInstance().getBackgroundButton(), PlayActivity.this));
            txtShuffle.setTextColor(Color.WHITE);
        } else {
            ImageUtils.changeColorImageView(imgShuffle, R.drawable.ic_not_shuffle);
            linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white);
            txtShuffle.setTextColor(Color.parseColor(colorMusic));
        }
        if (typeRepeat == 1) {
            imgRepeat.setImageResource(R.drawable.ic_one_repeat);
            linearRepeat.setBackgroundResource(HelpUtils.getImageId(ThemeController.getInstance().getBackgroundButton(), PlayActivity.this));
            txtRepeat.setTextColor(Color.WHITE);
        } else if (typeRepeat == 2) {
            imgRepeat.setImageResource(R.drawable.ic_not_repeat);
            linearRepeat.setBackgroundResource(HelpUtils.getImageId(ThemeController.getInstance().getBackgroundButton(), PlayActivity.this));
            txtRepeat.setTextColor(Color.WHITE);
        } else {
            ImageUtils.changeColorImageView(imgRepeat, R.drawable.ic_all_repeat);
            txtRepeat.setTextColor(Color.parseColor(colorMusic));
            linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white);
        }
    }

    /**
     * service music...
     */
    public void initFirstService() {
        // The service is started before it is bound, so it keeps running after onDestroy unbinds
        // it. The binding only provides access to it.
        Intent intentService = new Intent();
        intentService.setClass(AppController.getContext(), ServiceMedia.class);
        startService(intentService);
        bindService(intentService, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * init all view
     */
    private void initViews() {
        // typeCustom has to be read before setUpViewPlaySong below, whose image callback checks
        // it.
        typeCustom= SharePreThemeManager.getInstance().getValueThemeCustom(this);
        // initThemePlay sets colorMusic, which setIconPlayPause and setViewShuffleAndRepeat both
        // use, so it must run before setUpViewPlaySong.
        initThemePlay();
        animationScaleIn = AnimationUtils.loadAnimation(this, R.anim.scale_image_in);
        animationScaleOut = AnimationUtils.loadAnimation(this, R.anim.scale_image_out);
        setDragEdge(SwipeBackLayoutActivity.DragEdge.TOP);
        // Each of the two panels fills the screen height minus the status bar; for example, 1920 −
        // 63 gives 1857 px.
        relativePlaySong.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();
        relativeListView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();
        initAudioVol();
        setUpViewPlaySong(song);
        // Starts the one-second refresh of the time labels, which runs until onDestroy clears
        // isRunning.
        updateUIAsyncTask = new UpdateUIAsyncTask();
        updateUIAsyncTask.execute();
        // Creates songs and songAdapter, which stay empty until updateRecyclerView copies the
        // service's queue into them.
        setUpRecyclerView();
        initBroadCast();
    }

    private void initThemePlay() {
        colorMusic = ThemeController.getInstance().getColorMusicString();
        relativeListView.setBackgroundColor(ThemeController.getInstance().getColorBackground());
        txtUpNext.setTextColor(ThemeController.getInstance().getColorTitle());
        view.setBackgroundColor(ThemeController.getInstance().getColorLine());
        view2.setBackgroundColor(ThemeController.getInstance().getColorLine());
        viewBelowUpNext.setBackgroundColor(ThemeController.getInstance().getColorLine());
        // The blue colour gets the dark play background, white next and back icons and the blue
        // seek bar drawables. Every other colour gets the white background, black icons and the
        // red drawables.
        if (colorMusic.equals(getResources().getString(R.string.color_music_blue))) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue));
            relativePlaySong.setBackgroundResource(R.drawable.custom_background_play_activity_black);
            ImageUtils.changeColorImageView(imgNextSong, R.drawable.ic_next_black, Color.WHITE);
            ImageUtils.changeColorImageView(imgBackSong, R.drawable.ic_back_black, Color.WHITE);
            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_blue));
        } else {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red));
            ImageUtils.changeColorImageView(imgNextSong, R.drawable.ic_next_black, Color.BLACK);
            ImageUtils.changeColorImageView(imgBackSong, R.drawable.ic_back_black, Color.BLACK);
            relativePlaySong.setBackgroundResource(R.drawable.custom_background_play_activity_white);
            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_red));
        }
        txtNameSong.setTextColor(ThemeController.getInstance().getColorTitle());
        txtArtistSong.setTextColor(ThemeController.getInstance().getColorMusic());
        ImageUtils.changeColorImageView(imgMorePlay, R.drawable.ic_more_horiz_black_24dp);
    }

    /**
     * set up recyclerview
     */
    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerPlaying.setLayoutManager(linearLayoutManager);
        // songs is the adapter's backing list and is refilled in place by updateRecyclerView.
        songs = new ArrayList<>();
        songAdapter = new SongPlayingAdapter(this, songs, this);
        recyclerPlaying.setAdapter(songAdapter);
        recyclerPlaying.setHasFixedSize(true);
        recyclerPlaying.setItemAnimator(new SlideInRightAnimator());
        // The touch helper uses a callback that wraps the adapter; onStartDrag calls
        // mItemTouchHelper.startDrag to begin a drag.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(songAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerPlaying);
    }

    public void updateRecyclerView() {
        // The handler posts to the main thread, so after 1500 ms the list and the views change on
        // the UI thread. The copy replaces the whole list with the service's current queue.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                songs.clear();
                songs.addAll(serviceMedia.getArrSong());
                songAdapter.notifyDataSetChanged();
                linearProgress.setVisibility(View.GONE);
            }
        }, 1500);

    }

    /**
     * get status bar height
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Asks the system resources for the status bar dimension; if none is found the height
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * init volume seek bar and apply saved volume
     */
    public void initAudioVol() {
        sbVol.setMax(maxVolume);
        // Restores the volume slider position saved by onProgressChanged.
        int progress = SharePreSongManager.getInstanceFavorite(this).getValueVolume(this);
        sbVol.setProgress(progress);
        // Maps the 0..50 slider to a logarithmic gain: gain = 1 - ln(50 - p) / ln(50). p = 0 gives
        // 0.0, p = 25 about 0.18, p = 40 about 0.41 and p = 49 or 50 give 1.0, so most of the
        // loudness change sits near the top of the slider.
        float gain = 1 - (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
        MusicPlayer.getInstance().getMediaPlayer().setVolume(gain, gain);
        // The listener is attached only after the saved value is applied, so this first
        // setProgress does not save it again.
        sbVol.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the UpdateUIAsyncTask loop.
        isRunning = false;
        try {
            // Exceptions are caught so super.onDestroy always runs.
            if (broadCast != null) {
                unregisterReceiver(broadCast);
            }
            unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_vol:
                // Uses the same log mapping as initAudioVol. The value is saved on every change,
                // including each step of a drag.
                float gain = 1 - (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
                MusicPlayer.getInstance().getMediaPlayer().setVolume(gain, gain);
                SharePreSongManager.getInstanceFavorite(this).putValueVolume(this, progress);
                sbVol.setProgress(progress);
                break;
            case R.id.seek_bar:
                // Progress here is a track position in milliseconds, because setTimeDuration set
                // the maximum to the duration. For example, with a duration of 200000 and a
                // progress of 65000, the start label shows 65000 ms and the end label shows "-"
                // followed by 135000 ms.
                int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                // A progress of 0 leaves both labels unchanged.
                if (progress != 0) {
                    txtTimeBegin.setText(HelpUtils.milliSecondsToTimer(progress));
                    int currentDuration = totalDuration - progress;
                    txtTimeEnd.setText("-" + HelpUtils.milliSecondsToTimer(currentDuration));
                }
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // While the user drags, the elapsed-time label takes the theme colour and the art
                // card runs its scale-in animation.
                txtTimeBegin.setTextColor(Color.parseColor(colorMusic));
                cardView.startAnimation(animationScaleIn);
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(Color.parseColor("#8E8D96"));
                // Seeking happens only once the service is bound; the player jumps to the released
                // position in milliseconds.
                if (serviceMedia != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                cardView.startAnimation(animationScaleOut);
                break;
        }
    }

    /**
     * init broadCast
     */
    public void initBroadCast() {
        // The receiver listens for six actions, and each is handled in
        // BroadCastMainActivity.onReceive.
        broadCast = new BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.music.iplayer.iphone8.next");
        intentFilter.addAction("com.music.iplayer.iphone8.prev");
        intentFilter.addAction("com.music.iplayer.iphone8.play");
        intentFilter.addAction("com.music.iplayer.iphone8.clicksong");
        intentFilter.addAction("com.music.iplayer.iphone8.removesong");
        intentFilter.addAction("com.music.iplayer.iphone8.fore_service");
        registerReceiver(broadCast, intentFilter);
    }

    /**
     * broadcast notification
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.music.iplayer.iphone8.next":
                    // The next, previous and click actions each carry the new Song under a
                    // different extras key, and the screen is redrawn with it.
                    setUpViewPlaySong((Song) intent.getExtras().getSerializable("next"));
                    break;
                case "com.music.iplayer.iphone8.prev":
                    setUpViewPlaySong((Song) intent.getExtras().getSerializable("prev"));
                    break;
                case "com.music.iplayer.iphone8.play":
                    setIconPlayPause();
                    break;
                case "com.music.iplayer.iphone8.clicksong":
                    setUpViewPlaySong((Song) intent.getExtras().getSerializable("CLICK_ITEM_SONG"));
                    break;
                case "com.music.iplayer.iphone8.removesong":
                    break;
                case "com.music.iplayer.iphone8.fore_service":
                    // The screen closes on this action only when ServiceMedia.isRunningService is
                    // 2.
                    if (ServiceMedia.isRunningService == 2) {
                        PlayActivity.this.finish();
                    }
                    break;
            }
        }
    }

    /**
     * update all view
     */
    private class UpdateUIAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Publishes about once per second until isRunning is cleared. onProgressUpdate then
            // runs on the main thread, where views can be changed.
            while (isRunning) {
                publishProgress();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // The refresh is skipped when the player is null or while the panel is swiped away.
            if (MusicPlayer.getInstance().getMediaPlayer() != null && !checkSwipeBelow) {
                setTimeCurrentFirstPosition();
                setTimeCurrentEndPosition();
            }
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onSuccessDrag() {
        // Adjusts ServiceMedia.index for the whole drag. Say index is 3. Moving the playing row
        // itself (from 3 to 0) gives index 0. Moving row 5 to 1 passes over it, so index becomes
        // 4. Moving row 1 to 5 passes it the other way, so index becomes 2. Moves that stay on one
        // side leave it unchanged.
        if (checkJumpRemove != 1) {
            if (fromPositionEnd == ServiceMedia.index) {
                ServiceMedia.index = toPositionEnd;
            } else {
                if (fromPositionEnd > ServiceMedia.index) {
                    if (toPositionEnd <= ServiceMedia.index) {
                        ServiceMedia.index++;
                    }
                }
                if (fromPositionEnd < ServiceMedia.index) {
                    if (toPositionEnd >= ServiceMedia.index) {
                        ServiceMedia.index--;
                    }
                }
            }
        } else {
            checkJumpRemove = -1;
        }
        checkJump = -1;
    }

    /**
     * update time start song when playing
     */
    private void setTimeCurrentFirstPosition() {
        // setProgress also fires onProgressChanged with fromUser false, which for seek_bar
        // rewrites both time labels again.
        int currentDuration = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
        seekBar.setProgress(currentDuration);
        txtTimeBegin.setText(HelpUtils.milliSecondsToTimer(currentDuration));
    }

    //update time end song when playing
    private void setTimeCurrentEndPosition() {
        int currentDuration = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
        int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
        // At position 0 the end label keeps its previous text; otherwise it shows the remaining
        // time, for example 200000 − 65000 = 135000 ms.
        if (currentDuration != 0) {
            currentDuration = totalDuration - currentDuration;
            txtTimeEnd.setText("-" + HelpUtils.milliSecondsToTimer(currentDuration));
        }
    }

    /**
     * The tap-guard countdown. It is shared between the UI thread and the counting thread, so it
     * is volatile.
     */
    private volatile int timeClick = 0;
    /**
     * The countdown thread; a non-null value marks that a countdown has been started at least
     * once.
     */
    private Thread thread;
    /**
     * Keeps the countdown loop running until timeClick reaches 0.
     */
    private volatile boolean isRun = true;


    /**
     * set up time total duration song when playing
     */
    private void setTimeDuration() {
        // Sets the seek bar's range to the track duration in milliseconds, so progress values are
        // track positions.
        int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
        seekBar.setMax(totalDuration);
    }

    @Override
    public void onRemoveSong(int type, String dataSong) {
        // Playback moves to the next song before the entry whose data path equals dataSong is
        // removed, from the queue and the list on screen. Only the first match is removed; no
        // match leaves the queue unchanged.
        serviceMedia.handlerNext();
        for (int i = 0; i < serviceMedia.getArrSong().size(); i++) {
            if (serviceMedia.getArrSong().get(i).getDataSong().equals(dataSong)) {
                songs.remove(serviceMedia.getArrSong().remove(i));
                songAdapter.notifyDataSetChanged();
                // index keeps pointing at the song that now plays
                if (i < ServiceMedia.index) {
                    ServiceMedia.index--;
                }
                break;
            }
        }

    }

    @Override
    public void onClickAdd(Song song) {

    }

    @Override
    public void onClickPlayNext(Song song) {

    }

    @Override
    public void onClickPlayLater(Song song) {

    }

    @Override
    public void onClickItemPlaylist(PlaylistSong playlistSong, int position) {

    }

    @Override
    public void onClickItemPlaylistSongNull(String namePlaylist) {

    }

    @Override
    public void onClickMorePlaylist(PlaylistSong playlistSong) {

    }

}
