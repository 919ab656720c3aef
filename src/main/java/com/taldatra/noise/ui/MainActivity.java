/*
 * Hosts three bottom-tab fragments in one container, adding each only once and switching by hiding
 * the visible one and showing or adding the chosen one. loadData builds the fragment list and then
 * calls initView, which shows tab 0 and wires the radio group to showFragment. curPosition holds
 * the visible index and also serves as that fragment's tag. A back press opens a three-second
 * window in which a second press exits.
 */
package com.taldatra.noise.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talraro.normal.util.MainUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.ActivityMainBinding;
import com.taldatra.noise.ui.home.HomeFragment;
import com.taldatra.noise.ui.hz.HzFragment;
import com.taldatra.noise.ui.my.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    ActivityMainBinding binding;
    private boolean isExit = false;
    /**
     * -1 means no fragment is visible yet, so the first showFragment call has nothing to hide.
     */
    public int curPosition = -1;

    @Override
    protected View getLayoutRes() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // first_run defaults to true and is set to false at once, so only the first launch takes
        // the initPermissions branch; both branches end in loadAd.
        if (MainUtil.getInstance().getBoolean("first_run", true)) {
            MainUtil.getInstance().putBoolean("first_run", false);
            initPermissions();
        } else {
            loadAd();
        }
    }

    private void initPermissions() {
        loadAd();
    }


    @Override
    protected void loadData() {
        // List order must match the radio buttons: index 0 is radio_0, 1 is radio_1, 2 is radio_2.
        // A recreated activity takes back the fragments the fragment manager restored under those
        // tags, so none is added twice.
        fragmentList = new ArrayList<>();
        Fragment homeFragment = fragmentManager.findFragmentByTag("0");
        fragmentList.add(homeFragment != null ? homeFragment : new HomeFragment());
        Fragment hzFragment = fragmentManager.findFragmentByTag("1");
        fragmentList.add(hzFragment != null ? hzFragment : new HzFragment());
        Fragment myFragment = fragmentManager.findFragmentByTag("2");
        fragmentList.add(myFragment != null ? myFragment : new MyFragment());
        // initView must run only after the list is filled, because showFragment indexes into it.
        initView();
    }


    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView() {
        showFragment(0);
        // Any other checked id falls into the empty default and changes nothing.
        binding.bottomRadio.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_0:
                    showFragment(0);
                    break;
                case R.id.radio_1:
                    showFragment(1);
                    break;
                case R.id.radio_2:
                    showFragment(2);
                    break;
                default:
            }
        });
        setData();
    }


    private void showFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding rather than removing keeps the old fragment's view and state for when its tab is
        // picked again.
        if (curPosition != -1) {
            Fragment curFragment = fragmentList.get(curPosition);
            if (curFragment != null) {
                ft.hide(curFragment);
            }
        }
        curPosition = index;
        Fragment fragment = fragmentList.get(index);
        if (fragment == null) return;
        if (!fragment.isAdded()) {
            // The tag is the index as a string, e.g. "1" for the second tab; loadData finds
            // restored fragments by this tag and onActivityResult finds the visible one.
            ft.add(R.id.fl_content, fragment, String.valueOf(curPosition));
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment tagged with the current index, which is the visible
        // tab.
        fragmentManager.findFragmentByTag(String.valueOf(curPosition)).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            // Example: back at 0 s shows the toast and sets the flag; back again at 2 s exits.
            // After 3 s the handler has cleared the flag, so the next press only shows the toast
            // again.
            isExit = true;
            showShortToast(R.string.again_exit);
            handlerExit.sendEmptyMessageDelayed(0, 3 * 1000);
        } else {
            super.onBackPressed();
        }
    }

    Handler handlerExit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void loadAd() {
    }
}
