/*
 * Shows one decibel recording's result: the record passed as the "data" extra, or else the latest
 * stored one, fills max/avg/min, state, length, address and suggestion. The play button requests
 * audio and storage permissions, then plays the record's file through the shared MyMediaPlayer;
 * later taps toggle pause and resume. Once playback starts, a Visualizer on the player's audio
 * session feeds FFT bytes to the wave view. The seek bar follows playback except while being
 * dragged. Delete asks for confirmation, removes the record, posts a DelDBEvent and closes; share
 * passes the file path to ShareUtil.
 */
package com.taldatra.noise.ui.result;

import android.Manifest;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.ResultDbActivityBinding;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.ui.home.NoiseUtil;
import com.taldatra.noise.util.ShareUtil;
import com.taldatra.noise.widget.MyMediaPlayer;
import com.taldatra.noise.widget.dialog.AlertDialog;
import com.taldatra.noise.widget.dialog.DetailsDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分贝详情
 */

public class ResultDbActivity extends BaseActivity {

    ResultDbActivityBinding binding;
    // 内容实体
    private DBInfo entity;
    // 分贝播放
    private MyMediaPlayer mediaPlayer;
    /**
     * 音乐的波形
     */
    Visualizer visualizer;

    // 是否播放
    private boolean isPlay = false;
    // 是否暂停
    private boolean isPause = false;
    //是否再拖动seekBar
    private boolean isTouchSeekBar = false;


    @Override
    protected View getLayoutRes() {
        binding = ResultDbActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height so it sits below the status bar area.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("检测结果");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        binding.includeToolbar.titleBar.isShowRightImageView(true);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_del);
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> {
            // Without a loaded record there is nothing to delete, so the button does nothing.
            if (entity == null) {
                return;
            }
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.builder();
            alertDialog.setTitle("删除");
            alertDialog.setMsg("确定删除本条记录吗？");
            alertDialog.setNegativeButton("取消", v1 -> alertDialog.dismiss());
            alertDialog.setPositiveButton("确认", v1 -> {
                alertDialog.dismiss();
                // The record is removed from storage first, then the event carries the same object
                // so listeners can drop it before this screen closes.
                DBInfoUtil.getInstance().deleteContact(entity);
                EventBus.getDefault().post(new DelDBEvent(entity));
                finish();
            });
            alertDialog.show();
        });


        // Falls back to the most recent stored record when no "data" extra was passed.
        entity = (DBInfo) getIntent().getSerializableExtra("data");
        if (entity == null) {
            entity = DBInfoUtil.getInstance().queryLastContact();
        }
        // With no record at all the screen stays empty; the later handlers check for null too.
        if (entity != null) {
            setData();
        }

        // 设置seekBar的拖动事件
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = false;
                // On release, the player seeks only while isPlay is set; the bar uses the same
                // scale that onSeek writes into it.
                int progress = binding.seekbar.getProgress();
                // 设置音乐进度
                if (isPlay) {
                    mediaPlayer.seekTo(progress);
                }
            }
        });
    }

    @Override
    protected void setData() {
        // Uses the same "0.##" formatting as the list rows, e.g. 72.5 shows "72.5dB".
        DecimalFormat df = new DecimalFormat("0.##");
        binding.tvMax.setText("最大值：" + df.format(entity.getDBMax()) + "dB");
        binding.tvAvg.setText("平均值：" + df.format(entity.getDBAvg()) + "dB");
        binding.tvMin.setText("最小值：" + df.format(entity.getDBMin()) + "dB");
        binding.tvState.setText(NoiseUtil.getState2(entity.getDBAvg()));
        binding.tvTime.setText(entity.getLength());
        binding.tvAddress.setText(entity.getAddress());
        binding.tvSuggest.setText(NoiseUtil.getSuggest(entity.getDBAvg()));
    }


    @Override
    protected void initView() {


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {

        binding.imgPlay.setOnClickListener(v -> {
            if (entity == null) {
                return;
            }
            // Three cases: playing and paused resumes, playing and not paused pauses, and not
            // playing goes through the permission check and then starts playback.
            if (isPlay) {
                if (isPause) {
                    resume();
                } else {
                    pause();
                }
            } else {

                // 读取授权
                Dexter.withContext(ResultDbActivity.this)
                        .withPermissions(Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // A permanent denial shows the details dialog; playback starts
                                // only when every permission is granted and the file exists. Any
                                // other result does nothing.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    DetailsDialog.showDetailsDialog(ResultDbActivity.this);
                                } else if (report.areAllPermissionsGranted()) {
                                    File file = new File(entity.getPath());
                                    if (file.exists()) {
                                        play(Uri.fromFile(file));
                                    }
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                           PermissionToken token) {
                                // Lets the system prompt appear again instead of cancelling.
                                token.continuePermissionRequest();
                            }
                        }).onSameThread().check();



            }
        });

        binding.tvShare.setOnClickListener(v -> {
            if (entity == null) {
                return;
            }
            ShareUtil.shareMP3(this, entity.getPath());
        });
    }

    private void pause() {
        isPause = true;
        mediaPlayer.pause();
        binding.imgPlay.setImageResource(R.mipmap.ic_play);
    }

    private void resume() {
        binding.imgPlay.setImageResource(R.mipmap.ic_pause);
        if (isPlay && isPause) {
            isPause = false;
            mediaPlayer.resume();
        }
    }

    private void play(Uri uri) {

        binding.imgPlay.setImageResource(R.mipmap.ic_pause);
        // isPlay stays false until STATE_PLAYING arrives, so that initVisualizer runs its setup;
        // from then on it marks playback as active.
        isPlay = false;
        // The player is shared, so each play call replaces the state and seek listeners with ones
        // bound to this screen.
        mediaPlayer = MyMediaPlayer.getInstance();
        mediaPlayer.play(uri);
        // 播放状态
        mediaPlayer.setPlayStateListener(playState -> {
            if (playState == MyMediaPlayer.PlayState.STATE_PLAYING) {
                LogUtil.e("STATE_PLAYING");
                initVisualizer();
            }
        });

        // 设置播放进度
        mediaPlayer.setOnSeekListener(new MyMediaPlayer.OnSeekListener() {
            @Override
            public void onSeek(int progress) {
                LogUtil.i("OnSeek:" + progress);
                // 拖动中不覆盖用户选择的进度
                if (!isTouchSeekBar) {
                    // While the user drags, progress updates are dropped so the thumb stays where
                    // it is being dragged.
                    binding.seekbar.setProgress(progress);
                }
            }

            @Override
            public void onComplete() {
                LogUtil.i("onComplete");
                // Clearing both flags makes the next tap go through permissions and play() again
                // from the start.
                isPlay = false;
                isPause = false;
                binding.imgPlay.setImageResource(R.mipmap.ic_play);
                binding.seekbar.setProgress(0);
            }

            @Override
            public void loadComplete() {
                LogUtil.i("loadComplete");
            }
        });
    }

    /**
     * 初始化音乐的波形
     */
    private void initVisualizer() {
        // A later STATE_PLAYING report while isPlay is already true returns here, so the
        // visualizer is set up only once per play.
        if (isPlay) {
            return;
        }
        isPlay = true;
        try {
            int audioSessionId = MyMediaPlayer.getInstance().getAudioSessionId();
            // 创建Visualizer对象
            if (visualizer != null) {
                // Releases any earlier visualizer before a new one is bound to the session.
                visualizer.release();
            }
            visualizer = new Visualizer(audioSessionId);
            // Takes the largest supported capture size and three quarters of the maximum capture
            // rate, e.g. a maximum of 20000 gives 15000.
            int captureSize = Visualizer.getCaptureSizeRange()[1];
            int captureRate = Visualizer.getMaxCaptureRate() * 3 / 4;
            // 设置捕获大小
            visualizer.setCaptureSize(captureSize);
            // 注册对可视化数据的更新的监听器
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {

                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                    binding.audioView.setWaveData(fft);
                }
            }, captureRate, true, true);

            visualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
            // 设置允许波形表示，并且捕获它
            visualizer.setEnabled(true);
        } catch (Exception e) {
            // Visualizer creation needs the RECORD_AUDIO permission. On any failure both flags are
            // cleared, so the next tap starts play() again.
            LogUtil.e("请检查录音权限");
            isPlay = false;
            isPause = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the visualizer and stops and releases the player when the screen is destroyed.
        if (visualizer != null) {
            visualizer.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
