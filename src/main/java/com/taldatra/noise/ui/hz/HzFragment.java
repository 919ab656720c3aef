/*
 * Runs a frequency test on the same shared RecordManager as the loudness screen: permissions, then
 * a location lookup, then MP3 recording at 44100 Hz. Each FFT frame yields a peak frequency. That
 * peak updates the session's min and max and is kept with its frame in per-session lists, and the
 * frame is drawn in the audio view. Loudness callbacks only collect calibrated levels for an
 * average. When recording ends, an HZInfo with the averages, the averaged spectrum, the last
 * sample rate and count, the file path, time text and address is saved, and the result screen
 * opens if the fragment is visible.
 */
package com.taldatra.noise.ui.hz;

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
import com.taldatra.noise.databinding.HzFragmentBinding;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.db.HZInfoUtil;
import com.taldatra.noise.ui.result.ResultHzActivity;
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

import fftlib.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class HzFragment extends BaseFragment {

    HzFragmentBinding binding;

    /**
     * 0 means no peak recorded yet this session; the RECORDING state resets both.
     */
    private double min = 0;//记录过程中的频率最小值
    private double max = 0;//记录过程中的频率最大值

    /**
     * Tracks this fragment's own session; the click handler and onPause act on it.
     */
    private boolean isStart = false;

    RecordManager recordManager = RecordManager.getInstance();

    /**
     * Overwritten by each FFT callback and never reset. A session that gets no frame saves the
     * previous session's values, or 0 if there was none.
     */
    private int sampleRate;//采样率
    private int sampleCount;//每一组采样点的数量

    private String location;
    private String address;

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = HzFragmentBinding.inflate(inflater, container, false);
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
            if (!isStart) {
                // The shared recorder may be busy with another screen's session even though this
                // one has not started, and starting is refused then.
                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                    showShortToast("录音中，请先结束当前任务再开始~");
                    return;
                }
                initPermissions();
            } else {
                stop();
            }
        });
        // History list with type 1, where HomeFragment passes 0.
        binding.imgHistory.setOnClickListener(view -> startActivity(ResultListActivity.class,"type",1));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding goes through onPause, which stops a running test.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only this fragment's own session; saving then happens in the result listener.
        if (isStart) {
            stop();
        }
    }


    private void initPermissions() {
        // Same permissions and outcomes as HomeFragment: start() only when all are granted,
        // DetailsDialog when any is permanently denied, and nothing otherwise.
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
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }


    private void start() {
        // The location lookup answers asynchronously. The listeners are registered before the
        // recorder starts.
        location();
        initRecord();
        recordManager.start();
        isStart = true;
    }

    private void stop() {
        // The UI reset and the saving are done by the callbacks set up in initRecord.
        recordManager.stop();
        isStart = false;
    }

    private void initRecord() {
        // Per-session lists captured by the listeners below: calibrated levels, peak frequencies,
        // and the FFT frames kept with those peaks.
        List<Double> noiseList = new ArrayList<>();
        List<Double> frequencyList = new ArrayList<>();
        List<byte[]> spectrumList = new ArrayList<>();
        TimeView timeView = new TimeView(binding.tvTime);

        recordManager.init(MyApp.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        String rootPath = FileUtil.createFoldersMp3("mp3").getAbsolutePath() + "/";
        recordManager.changeRecordDir(rootPath);
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                LogUtil.i("onStateChange " + state.name());
                switch (state){
                    // Only the button text, timer and the min/max reset change here; no reading
                    // views are toggled.
                    case RECORDING:
                        binding.tvStart.setText("结束测试");
                        min = 0;
                        max = 0;
                        timeView.startTimer();
                        break;
                    case FINISH:
                        binding.tvStart.setText("开始测试");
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
            // Calibrated like the loudness screen, with the db_revise offset defaulting to 0.
            // Readings at or below 0 are dropped, and the rest only feed the saved average level.
            double db = originalDB + MainUtil.getInstance().getFloat("db_revise",0);
            if (db <= 0) {
                return;
            }
            noiseList.add(db);
        });
        recordManager.setRecordResultListener(result -> {
            //平均
            double avg = getAvg(noiseList);
            // The argument order must match the HZInfo constructor: average level, then min, max
            // and average frequency, then the averaged spectrum, which is empty if no frame was
            // kept.
            HZInfo hzInfo = new HZInfo(null,System.currentTimeMillis(),avg,min,max,getAvg(frequencyList),getAvgHZByte(spectrumList),sampleRate,sampleCount,result.getAbsolutePath(),binding.tvTime.getText().toString(),address);
            HZInfoUtil.getInstance().addContact(hzInfo);
            LogUtil.e("录音文件： "+result.getAbsolutePath());
            LogUtil.e(hzInfo.toString());
            //只有未隐藏时才跳转到结果页
            if (!isHidden()) {
                startActivity(ResultHzActivity.class);
            }
        });
        recordManager.setRecordFftDataListener((data, sampleRate, sampleCount) -> {
            // Stored on every frame so the saved HZInfo carries the rate and point count of the
            // last frame.
            this.sampleRate = sampleRate;
            this.sampleCount = sampleCount;
            // 幅值最大的点的下标
            int peakIndex = 0;

            // 最大幅值
            double maxAmplitude = 0;

            // Each byte of data is used as the amplitude of one bin, so bin i maps to i ×
            // sampleRate / data.length Hz.
            double pointCount = data.length;
            // 得出N点FFT数组中每点对应的频率值 采样频率 / 采样点数
            double perHz = sampleRate / pointCount;
            // The strict comparison keeps the first bin on ties. Because maxAmplitude starts at 0,
            // peakIndex stays 0 when no byte is positive.
            for (int i = 0; i < pointCount; i++) {
                // 更新最大值
                if (maxAmplitude < data[i]) {
                    maxAmplitude = data[i];
                    // 频率对应波形的点
                    peakIndex = i;
                }
            }
            // 幅值最大处对应的频率
            double peakFrequency = peakIndex * perHz;
            // A peak in bin 0 gives 0 Hz, and that frame is dropped entirely, spectrum included.
            // For example, 44100 Hz over a 1024-byte frame is about 43.07 Hz per bin, so a peak in
            // bin 10 is about 430.7 Hz.
            if (peakFrequency <= 0) {
                return;
            }
            //计算过程中的最大最小频率值
            if (min == 0) {
                // 0 can mean unset because only peaks above 0 get here. For example, peaks of
                // 430.7, 215.3 and 861.3 leave min 215.3 and max 861.3.
                min = peakFrequency;
            } else {
                if (peakFrequency < min) {
                    min = peakFrequency;
                }
            }
            if (max == 0) {
                max = peakFrequency;
            } else {
                if (peakFrequency > max) {
                    max = peakFrequency;
                }
            }
            // The frame array is added as is, without copying, for getAvgHZByte to average later.
            frequencyList.add(peakFrequency);
            spectrumList.add(data);
            binding.audioView.setWaveData(data);
        });
    }
    /**
     * Mean of the list, or 0 when it is empty; used for both the level average and the frequency
     * average.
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
     * Averages the spectra element by element, using the first frame's length for all frames. Each
     * mean is narrowed to byte before conversion, so -2.5 becomes -2. An empty list returns an empty
     * array.
     */
    private byte[] getAvgHZByte(List<byte[]> list) {
        int length = list.size();
        if (length > 0) {
            int len = list.get(0).length;
            double[] arr = new double[len];
            for (byte[] number : list) {
                for (int i = 0 ;i < len ; i++) {
                    // Each byte is added as a signed value from -128 to 127.
                    arr[i] += number[i];
                }
            }
            for (int i = 0 ;i < len ; i++) {
                arr[i] = (byte)(arr[i] / length);
            }
            return ByteUtils.toHardBytes(arr);
        }
        return new byte[0];
    }

    /**
     * Held so location() can destroy the previous client before creating the next one.
     */
    private AMapLocationClient mapLocationClient;

    /**
     * Resets the address before each lookup so a failure saves "". Each call creates a new client
     * and releases the previous one.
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
            // Failures are only printed. Recording still starts, and address stays empty.
            e.printStackTrace();
        }
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null ) {
                LogUtil.e(aMapLocation.getErrorCode()+","+aMapLocation.getErrorInfo());
                // Only a successful fix sets the fields; every callback logs its error code first.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Stored as latitude-longitude, for example "31.2-121.5"; only address goes
                    // into the saved record.
                    location = aMapLocation.getLatitude() + "-" + aMapLocation.getLongitude();
                    address = aMapLocation.getAddress();
                }
            }
        }
    };

}
