/*
 * Lists stored measurements in two tabs, dB records and frequency records, chosen by type.
 * loadData reads both lists from their stores and calls initView, which highlights the active tab
 * and has setData attach a fresh adapter for the active list; tapping a tab sets type and repeats
 * that path. Row taps open the matching detail screen with the record as the "data" extra, and the
 * row delete button removes the record from its store and from the shown list after confirmation.
 * EventBus handlers, registered in initHeaderView and unregistered in onDestroy, drop records
 * deleted from a detail screen.
 */
package com.taldatra.noise.ui.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.ResultListActivityBinding;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.db.HZInfoUtil;
import com.taldatra.noise.widget.dialog.AlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultListActivity extends BaseActivity {
    ResultListActivityBinding binding;
    /**
     * Both lists are loaded on every loadData call, even though only the list for the active type
     * is shown.
     */
    private List<DBInfo> dataDB;
    private List<HZInfo> dataHz;
    /**
     * Read from the "type" extra in initHeaderView with 0 as default; any value other than 0 is
     * treated as the Hz tab.
     */
    private int type;               // 0-db   1-hz

    @Override
    protected View getLayoutRes() {
        binding = ResultListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Swaps the two tab backgrounds so that only the active tab shows its alternate image,
        // then rebuilds the list.
        if (type == 0) {
            binding.tvDb.setBackgroundResource(R.mipmap.tab_left_s);
            binding.tvHz.setBackgroundResource(R.mipmap.tab_right);
        } else {
            binding.tvDb.setBackgroundResource(R.mipmap.tab_left);
            binding.tvHz.setBackgroundResource(R.mipmap.tab_right_s);
        }
        setData();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; while registered, the @Subscribe handlers below
        // receive DelDBEvent and DelHZEvent on the main thread.
        EventBus.getDefault().register(this);
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("检测结果");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());
        // type must be set here before initView and setData read it.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void loadData() {
        // Re-queried on each call, so switching tabs also picks up records added or removed
        // elsewhere; initView reads these lists, so they are filled first.
        dataDB = DBInfoUtil.getInstance().queryContacts();
        dataHz = HZInfoUtil.getInstance().queryContacts();

        initView();
    }

    @Override
    protected void setData() {
        // A new layout manager and adapter are created on each call, replacing the previous ones,
        // so the RecyclerView shows the list for the current type.
        if (type == 0) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DBAdapter adapter = new DBAdapter(R.layout.db_item, dataDB);
            binding.recyclerView.setAdapter(adapter);
            // Only clicks on these two child views reach the listener; position indexes dataDB,
            // the list the adapter was built from.
            adapter.addChildClickViewIds(R.id.ll_item, R.id.tv_del);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                DBInfo info = dataDB.get(position);
                switch (view.getId()) {
                    case R.id.ll_item:
                        Intent intent = new Intent(this, ResultDbActivity.class);
                        intent.putExtra("data", info);
                        startActivity(intent);
                        break;
                    case R.id.tv_del:
                        AlertDialog alertDialog = new AlertDialog(this);
                        alertDialog.builder();
                        alertDialog.setTitle("删除");
                        alertDialog.setMsg("确定删除本条记录吗？");
                        alertDialog.setNegativeButton("取消", view1 -> alertDialog.dismiss());
                        alertDialog.setPositiveButton("确认", view12 -> {
                            alertDialog.dismiss();
                            if (info == null)
                                return;
                            DBInfoUtil.getInstance().deleteContact(info);
                            // Removes the object from dataDB as well as from the store, then
                            // notifies the adapter to redraw every row.
                            dataDB.remove(info);
                            adapter.notifyDataSetChanged();
                        });

                        alertDialog.show();
                        break;
                    default:
                        break;
                }
            });
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The Hz branch reuses the db_item row layout and the same child view ids as the dB
            // branch.
            HzAdapter adapter = new HzAdapter(R.layout.db_item, dataHz);
            binding.recyclerView.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.ll_item, R.id.tv_del);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                HZInfo info = dataHz.get(position);
                switch (view.getId()) {
                    case R.id.ll_item:
                        Intent intent = new Intent(this, ResultHzActivity.class);
                        intent.putExtra("data", info);
                        startActivity(intent);
                        break;
                    case R.id.tv_del:
                        AlertDialog alertDialog = new AlertDialog(this);
                        alertDialog.builder();
                        alertDialog.setTitle("删除");
                        alertDialog.setMsg("确定删除本条记录吗？");
                        alertDialog.setNegativeButton("取消", view1 -> alertDialog.dismiss());
                        alertDialog.setPositiveButton("确认", view12 -> {
                            alertDialog.dismiss();
                            if (info == null)
                                return;
                            HZInfoUtil.getInstance().deleteContact(info);
                            dataHz.remove(info);
                            adapter.notifyDataSetChanged();
                        });

                        alertDialog.show();
                        break;
                    default:
                        break;
                }
            });

        }
    }

    @Override
    protected void onViewClicked() {
        binding.tvDb.setOnClickListener(view -> {
            type = 0;
            loadData();
        });
        binding.tvHz.setOnClickListener(view -> {
            type = 1;
            loadData();
        });
    }

    /**
     * Removes a dB record deleted elsewhere, matching by id rather than by object identity, so an
     * instance other than the list's own still finds its entry. The backward scan stops at the
     * first match. Events that arrive while the Hz tab is shown are ignored, and the next switch
     * to the dB tab re-queries the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelDBEvent event) {
        if (type == 0) {
            long id = event.getInfo().getId();
            for (int i = dataDB.size() - 1; i >= 0; i--) {
                DBInfo item = dataDB.get(i);
                if (item.getId() == id) {
                    dataDB.remove(i);
                    break;
                }
            }
            if (binding.recyclerView.getAdapter() != null)
                binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same id-based removal for frequency records, acting only while the Hz tab is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelHZEvent event) {
        if (type == 1) {
            long id = event.getInfo().getId();
            for (int i = dataHz.size() - 1; i >= 0; i--) {
                HZInfo item = dataHz.get(i);
                if (item.getId() == id) {
                    dataHz.remove(i);
                    break;
                }
            }
            if (binding.recyclerView.getAdapter() != null)
                binding.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
