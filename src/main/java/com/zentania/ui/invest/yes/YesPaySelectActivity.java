/*
 * Contact picker screen. onCreate sets the layout and starts ContactLoadTask, and refreshViews
 * dedupes friends, then binds or refreshes the contact list and the grid of selected contacts.
 * selectedPositions holds indexes into friends. The confirm button, the title-left button and the
 * back key all go through confirmSelection, which replaces MyApplication.friends with the picked
 * entries and sets RESULT_OK only when something was picked.
 */
package com.zentania.ui.invest.yes;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.bean.Friend;
import com.zentania.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 选择联系人
 *
 */
public class YesPaySelectActivity extends BaseActivity {

    private ListView listView;

    private GridView gridView;

    private BaseAdapter listAdapter;

    private BaseAdapter gridAdapter;

    ArrayList<Friend> friends = new ArrayList<Friend>();

    /**
     * 联系人选择的标志位集合
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

    private void initViews() {
        setTitle("返回", "选择联系人");
        listView = (ListView) findViewById(R.id.lv);
        gridView = (GridView) findViewById(R.id.gv);

        setOnClickListener(R.id.confirmTv);    // 确认按钮的点击事件
    }

    /**
     * 获取用户勾选的联系人，保存到MyApplication中
     */
    private void confirmSelection() {
        // The shared list is cleared first, even when nothing is selected, so leaving with no
        // picks leaves MyApplication.friends empty.
        MyApplication.friends.clear();

        ArrayList<Friend> selected = new ArrayList<Friend>();
        // With no selection no result is set, so the caller gets the default canceled result.
        if (selectedPositions.size() > 0) {
            for (int i = 0; i < selectedPositions.size(); i++) {
                int pos = selectedPositions.get(i);
                Friend f = friends.get(pos);
                selected.add(f);
            }

            MyApplication.friends.addAll(selected);

            setResult(RESULT_OK);
        }

        finish();
    }

    public void refreshViews() {
        // 联系人重复过滤
        dedupeFriends();

        // 处理联系人ListView
        if(listAdapter == null) {
            listAdapter = new ContactAdapter(this);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }

        // 处理已选联系人
        if (gridAdapter == null) {
            gridAdapter = new SelectedFriendAdapter(this);
            gridView.setAdapter(gridAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 去除重复联系人
     */
    public void dedupeFriends() {

        //借用Set，将List中重复元素去除
        Set set = new LinkedHashSet<Friend>(friends);
        // LinkedHashSet keeps first-occurrence order, so duplicates, as decided by Friend's equals
        // and hashCode, are dropped without reordering the list.
        ArrayList<Friend> distinctFriends = new ArrayList<Friend>(set);

        // The friends list is refilled in place, so any code holding this list instance sees the
        // deduped contents.
        friends.clear();
        friends.addAll(distinctFriends);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key-down and routed to confirmSelection, so leaving with the back
        // key also saves the picks.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            confirmSelection();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yes_pay_select);
        initViews();
        new ContactLoadTask(this).execute(); // 异步加载联系人信息
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftTv:
            case R.id.confirmTv:
                confirmSelection();
                break;
        }
        // After the selection, which sets the result before finishing.
        super.onClick(v);
    }
}
