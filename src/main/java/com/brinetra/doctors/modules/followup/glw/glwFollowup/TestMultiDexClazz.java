/*
 * ListActivity that shows the strings returned by MultiDexUtils.getExternalDexClasses, one row per
 * entry, under a header TextView. Any exception is printed, and the adapter may then be left
 * unset.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.utils.MultiDexUtils;

import java.util.List;

/**
 * 打印 multiDex 的dex 文件
 */
public class TestMultiDexClazz extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As a ListActivity, this layout must contain a ListView with id android.R.id.list, or
        // getListView fails.
        setContentView(R.layout.activity_test_multi_dex_clazz);

        try {
            List<String> dexNames = new MultiDexUtils().getExternalDexClasses(this);

            // A null result skips both the header and the adapter, so the list stays empty.
            if (dexNames != null) {
                TextView textView = new TextView(this);
                textView.setText("");
                getListView().addHeaderView(textView);
                getListView().setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, dexNames));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
