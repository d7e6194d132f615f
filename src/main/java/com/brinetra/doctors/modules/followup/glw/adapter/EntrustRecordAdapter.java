/*
 * Fills one entrust history row per EntrustDoctor item with the doctor name, the status text,
 * three formatted timestamps, the period in days and the reason.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.EntrustDoctorBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class EntrustRecordAdapter extends CommonAdapter<EntrustDoctorBean.EntrustDoctor> {


    /**
     * Views of the row being bound, reassigned on every convert call.
     */
    private ImageView entrust_record_image;
    private TextView entrust_record_name;
    private TextView entrust_record_states;
    private TextView entrust_record_date;
    private TextView entrust_record_startTime;
    private TextView entrust_record_endTime;
    private TextView entrust_record_totalTime;
    private TextView entrust_record_reason;

    public EntrustRecordAdapter(Context context, List<EntrustDoctorBean.EntrustDoctor> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final EntrustDoctorBean.EntrustDoctor data, int position) {


        entrust_record_image = (ImageView) helper.getView(R.id.entrust_record_image);
        entrust_record_name = (TextView) helper.getView(R.id.entrust_record_name);
        entrust_record_states = (TextView) helper.getView(R.id.entrust_record_states);
        entrust_record_date = (TextView) helper.getView(R.id.entrust_record_date);

        entrust_record_startTime = (TextView) helper.getView(R.id.entrust_record_startTime);
        entrust_record_endTime = (TextView) helper.getView(R.id.entrust_record_endTime);
        entrust_record_totalTime = (TextView) helper.getView(R.id.entrust_record_totalTime);
        entrust_record_reason = (TextView) helper.getView(R.id.entrust_record_reason);


        // The item is fetched by position with getItem, and every field below is read from it
        // rather than from the data argument.
        EntrustDoctorBean.EntrustDoctor entrustDoctor = getItem(position);
        entrust_record_name.setText(entrustDoctor.entDocName);
        entrust_record_states.setText(entrustDoctor.entStateString);
        // All three timestamps are divided by 1000 before formatting. For example, a stored
        // 1500000000000 is passed on as 1500000000.
        entrust_record_date.setText(TimeUtil.getFormatEssenceTime(entrustDoctor.entStateTime/1000));
        entrust_record_startTime.setText(TimeUtil.getFormatEssenceTime(entrustDoctor.entApplyTime/1000));
        entrust_record_endTime.setText(TimeUtil.getFormatEssenceTime(entrustDoctor.entOverTime/1000));
        // The period gets the 天 suffix, so 30 displays as 30天.
        entrust_record_totalTime.setText(entrustDoctor.entPeriod+"天");
        entrust_record_reason.setText(entrustDoctor.entReason);

    }


}
