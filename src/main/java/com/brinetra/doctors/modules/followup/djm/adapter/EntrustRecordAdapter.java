/*
 * Fills each row of an entrust record list from one EntrustDoctor item. A row shows the doctor's
 * name, the state text, three formatted timestamps, the period in days and the reason.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.EntrustDoctorBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class EntrustRecordAdapter extends CommonAdapter<EntrustDoctorBean.EntrustDoctor>{
    /**
     * These fields are reassigned on every convert call and only refer to the views of the last
     * bound row.
     */
    private TextView entrust_record_date;
    private ImageView entrust_record_image;
    private TextView entrust_record_name;
    private TextView entrust_record_states;
    private TextView entrust_record_startTime;
    private TextView entrust_record_endTime;
    private TextView entrust_record_totalTime;
    private TextView entrust_record_reason;

    public EntrustRecordAdapter(Context context, List<EntrustDoctorBean.EntrustDoctor> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, EntrustDoctorBean.EntrustDoctor item, int position) {
        entrust_record_image = helper.getView(R.id.entrust_record_image);
        entrust_record_name = helper.getView(R.id.entrust_record_name);
        entrust_record_states = helper.getView(R.id.entrust_record_states);
        entrust_record_date = helper.getView(R.id.entrust_record_date);
        entrust_record_startTime = helper.getView(R.id.entrust_record_startTime);
        entrust_record_endTime = helper.getView(R.id.entrust_record_endTime);
        entrust_record_totalTime = helper.getView(R.id.entrust_record_totalTime);
        entrust_record_reason = helper.getView(R.id.entrust_record_reason);
        EntrustDoctorBean.EntrustDoctor entrustDoctor = getItem(position);
        entrust_record_name.setText(entrustDoctor.entDocName);
        entrust_record_states.setText(entrustDoctor.entStateString);
        // Each timestamp is divided by 1000 before TimeUtil formats it, so 1500000000000 reaches
        // the formatter as 1500000000. The state time, apply time and over time all follow this.
        entrust_record_date.setText(TimeUtil.getFormatEssenceTime(entrustDoctor.entStateTime/1000));
        entrust_record_startTime.setText(TimeUtil.getFormatEssenceTime(entrustDoctor.entApplyTime/1000));
        entrust_record_endTime.setText(TimeUtil.getFormatEssenceTime(entrustDoctor.entOverTime/1000));
        // The period gets the day suffix 天, so 7 is shown as "7天".
        entrust_record_totalTime.setText(entrustDoctor.entPeriod + "天");
        entrust_record_reason.setText(entrustDoctor.entReason);
    }
}
