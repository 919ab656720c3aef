/*
 * Runs a sound-level test. A start tap requests microphone, storage and location permissions, then
 * starts a location lookup and sets up the shared RecordManager to record MP3 at 44100 Hz. Each
 * loudness callback adds the stored calibration offset, updates the running min, max and current
 * readings and the dial, and appends the value to a per-session list. A second tap, onPause or
 * hiding the fragment stops the recording. The result callback then saves a DBInfo with min, max,
 * average, file path, elapsed-time text and the last looked-up address, and opens the result
 * screen if the fragment is visible.
 */
package com.taldatra.noise.ui.home;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talraro.normal.util.FileUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.taldatra.noise.base.BaseFragment;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.databinding.HomeFragmentBinding;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.ui.result.ResultDbActivity;
import com.taldatra.noise.ui.result.ResultListActivity;
import com.taldatra.noise.widget.TimeView;
import com.taldatra.noise.widget.dialog.DetailsDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Assigned in getLayoutRes; all view access in this class goes through it.
     */
    HomeFragmentBinding binding;

    private double min = 0;//记录过程中的音量最小值
    private double max = 0;//记录过程中的音量最大值

    /**
     * True from a successful start() until stop(). The start button toggles on it, and onPause
     * stops only when it is set. It tracks this fragment's own session, apart from the shared
     * recorder state checked on click.
     */
    private boolean isStart = false;

    /**
     * The library's shared instance, which HzFragment also configures; initRecord re-registers the
     * listeners on it for each session.
     */
    RecordManager recordManager = RecordManager.getInstance();

    /**
     * Both fields are reset to "" by location() and filled only by a successful fix. Only address
     * is saved with the result.
     */
    private String location;
    private String address;

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView() {

    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData(View view) {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        binding.tvStart.setOnClickListener(view -> {
            // Even when this fragment has not started, the shared recorder may still be recording
            // another screen's session, and starting is refused then. Otherwise permissions are
            // checked first, and start() runs only once all are granted.
            if (!isStart) {
                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                    showShortToast("录音中，请先结束当前任务再开始~");
                    return;
                }
                initPermissions();
            } else {
                stop();
            }
        });
        // Opens the history list with type 0, where HzFragment's history button passes 1.
        binding.imgHistory.setOnClickListener(view -> startActivity(ResultListActivity.class,"type",0));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding goes through the pause path, so a hidden fragment stops any running test.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only this fragment's own session. If the fragment is still hidden when the result
        // arrives, the result callback does not open the result screen.
        if (isStart) {
            stop();
        }
    }


    private void initPermissions() {
        // Requests all five permissions together. If any is permanently denied, DetailsDialog is
        // shown instead of starting. If some are denied but none permanently, nothing happens and
        // the user can tap again.
        Dexter.withContext(mContext)
                .withPermissions(Manifest.permission.RECORD_AUDIO
                        ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ,Manifest.permission.READ_EXTERNAL_STORAGE
                        ,Manifest.permission.ACCESS_COARSE_LOCATION
                        ,Manifest.permission.ACCESS_FINE_LOCATION
                ).withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            DetailsDialog.showDetailsDialog(getActivity());
                        } else if (report.areAllPermissionsGranted()) {
                            start();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }


    private void start() {
        // The location lookup starts before recording and answers through mLocationListener. The
        // address saved is whatever that listener has set when the result callback runs, so it may
        // still be empty.
        location();
        // Listeners are registered before recordManager.start() so the first state and loudness
        // callbacks reach this session's list and timer.
        initRecord();
        recordManager.start();
        isStart = true;
    }

    private void stop() {
        // Only requests the stop; the FINISH state and result listeners from initRecord reset the
        // UI and save the record.
        recordManager.stop();
        isStart = false;
    }

    private void initRecord() {
        // Created fresh for each session and captured by the listeners below, so the average
        // covers only the current recording.
        List<Double> noiseList = new ArrayList<>();
        TimeView timeView = new TimeView(binding.tvTime);
        // For example, 57.836 is shown as "57.84" and 57.0 as "57".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");//最多保留2位小数
        // Init, format, sample rate and directory are reapplied on the shared recorder at every
        // session start.
        recordManager.init(MyApp.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));

        String rootPath = FileUtil.createFoldersMp3("mp3").getAbsolutePath() + "/";
        recordManager.changeRecordDir(rootPath);
        // Clears any FFT listener that HzFragment's initRecord left on the same instance, so its
        // spectrum handling is not attached during a loudness test.
        recordManager.setRecordFftDataListener(null);
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                LogUtil.i("onStateChange " + state.name());
                switch (state){
                    case RECORDING:
                        binding.tvStart.setText("结束测试");
                        // Setting min and max back to 0 re-arms the "unset" marker that the
                        // loudness listener checks.
                        min = 0;
                        max = 0;
                        binding.tvMin.setText("0dB");
                        binding.tvMax.setText("0dB");
                        binding.tvState.setVisibility(View.VISIBLE);
                        binding.tvTime.setVisibility(View.VISIBLE);
                        binding.llValue.setVisibility(View.VISIBLE);
                        timeView.startTimer();
                        break;
                    case FINISH:
                        binding.tvStart.setText("开始测试");
                        binding.tvState.setVisibility(View.GONE);
                        binding.tvTime.setVisibility(View.GONE);
                        binding.llValue.setVisibility(View.GONE);
                        // FINISH hides the readings and returns the dial to 0; other states leave
                        // the UI as it is.
                        binding.dashboardView.setRealValue(0);
                        timeView.stopTimer();
                        break;
                }
            }

            @Override
            public void onError(String error) {
                LogUtil.i("onError " + error);
            }
        });

        recordManager.setRecordSoundSizeListener(originalDB -> {
            // Shifts the raw level by the calibration offset stored under db_revise, which
            // defaults to 0. For example, 48.0 with an offset of -3 gives 45.0.
            double db = originalDB + MainUtil.getInstance().getFloat("db_revise",0f);
            //校验提交，如果分贝小于等于0，不处理
            if (db <= 0) {
                // This early return also keeps min and max positive, which is what lets 0 mean
                // unset below.
                return;
            }
            //计算过程中的最大最小分贝值
            if (min == 0) {
                // 0 means no reading yet this session. For example, readings 45, 38 and 52 leave
                // min 38 and max 52.
                min = db;
            } else {
                if (db < min) {
                    min = db;
                }
            }
            if (max == 0) {
                max = db;
            } else {
                if (db > max) {
                    max = db;
                }
            }
            // Every kept reading is stored for the average computed in the result listener.
            noiseList.add(db);

            //只显示2位小数
            //最大
            binding.tvMax.setText(decimalFormat.format(max) + "dB");
            //最小
            binding.tvMin.setText(decimalFormat.format(min) + "dB");
            //当前
            binding.tvCur.setText(decimalFormat.format(db) + "dB");
            // The dial takes an int, so the value is truncated: 57.8 shows as 57.
            binding.dashboardView.setRealValue((int) db);
        });

        recordManager.setRecordResultListener(result -> {
            //平均
            double avg = getAvg(noiseList);
            // Saved with the session's min and max, the average of kept readings (0 if none), the
            // timer text shown at that moment, and address, which is "" if no fix succeeded.
            DBInfo info = new DBInfo(null,System.currentTimeMillis(),min,max,avg,result.getAbsolutePath(),binding.tvTime.getText().toString(),address);
            DBInfoUtil.getInstance().addContact(info);
            LogUtil.e(info.toString());
            //只有未隐藏时才跳转到结果页
            if (!isHidden()) {
                startActivity(ResultDbActivity.class);
            }
        });
    }

    /**
     * Arithmetic mean; for example [40, 50, 60] gives 50. An empty list returns 0 instead of
     * dividing by zero.
     */
    private double getAvg(List<Double> list) {
        int length = list.size();
        if (length == 0) {
            return 0;
        }
        double sum = 0;
        for (Double number : list) {
            sum += number;
        }
        return sum / list.size();
    }

    /**
     * Held so location() can destroy the previous client before creating the next one.
     */
    private AMapLocationClient mapLocationClient;

    /**
     * Clears the previous address so a failed lookup stores "" rather than a stale place. A new
     * client is created on each call, and the previous one released.
     */
    public void location() {
        address = "";
        location = "";
        try {
            if (mapLocationClient != null) {
                mapLocationClient.onDestroy();
            }
            mapLocationClient = new AMapLocationClient(mContext);
            mapLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mapLocationClient.setLocationOption(option);
            mapLocationClient.stopLocation();
            mapLocationClient.startLocation();
        } catch (Exception e) {
            // A failure here is only printed. Address stays empty and recording still goes ahead.
            e.printStackTrace();
        }
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                LogUtil.e(aMapLocation.getErrorCode()+","+aMapLocation.getErrorInfo());
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Stored as latitude-longitude, for example latitude 31.2 and longitude 121.5
                    // give "31.2-121.5". Every callback is logged, and other error codes leave
                    // both fields unchanged.
                    location = aMapLocation.getLatitude() + "-" + aMapLocation.getLongitude();
                    address = aMapLocation.getAddress();
                }
            }
        }
    };

}
