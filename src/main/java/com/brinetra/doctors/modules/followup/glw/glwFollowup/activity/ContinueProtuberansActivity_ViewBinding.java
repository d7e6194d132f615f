/*
 * Fills the view fields of ContinueProtuberansActivity from a layout root and clears them again.
 * Each field is found by resource id and cast to its declared type. The constructor therefore
 * fails with an exception naming the field if the layout lacks that id or holds a different view
 * type there. unbind nulls the same fields and drops the target reference, and a second unbind
 * throws.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * description: 服药继续三阶段-复发性隆凸性皮肤纤维肉瘤 初始控件
 */

public class ContinueProtuberansActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Its null value is how unbind detects an earlier
     * call.
     */
    private ContinueProtuberansActivity target;

    /**
     * Uses the window's decor view as the root, so any id in the activity's content can be found.
     * setContentView must already have run, or the lookups find nothing.
     */
    @UiThread
    public ContinueProtuberansActivity_ViewBinding(ContinueProtuberansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches under source and assigns straight into the activity's
     * package-private fields, which is why the fields carry no private modifier.
     */
    @UiThread
    public ContinueProtuberansActivity_ViewBinding(ContinueProtuberansActivity target, View source) {
        this.target = target;

        // The third argument is only text for the error message. If base_info_photo were missing,
        // the exception would name field 'infoPhoto'.
        target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
        target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
        target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
        target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
        target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);

        target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
        target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
        target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
        target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
        target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);

        // These switches are bound here but get their listener only later, in
        // initReportViewAndData. They do not update the screen state until initData has run.
        target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
        target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
        target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
        target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);

        target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
        target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
        target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
        target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);

        //服药三阶段之 复发性隆凸性皮肤纤维肉瘤
        target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_protuberans_layout, "field 'conditionsLayout'", LinearLayout.class);
        // submitBtn is bound as a TextView; the activity only calls setText and setOnClickListener
        // on it.
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);

        // The bindings below belong to the conditions block inside conditionsLayout. They are
        // found even while that block is hidden, because a GONE view stays in the hierarchy.
        target.multDiagnosisTv = Utils.findRequiredViewAsType(source,R.id.common_condition_multiselect_title, "field 'multDiagnosisTv'", TextView.class);
        target.multDiagnosisRv = Utils.findRequiredViewAsType(source,R.id.common_condition_multiselect_rv, "field 'multDiagnosisRv'", RecyclerView.class);

        target.lesionTitle = Utils.findRequiredViewAsType(source,R.id.common_condition_lesion_title, "field 'lesionTitle'", TextView.class);
        target.lesionContent = Utils.findRequiredViewAsType(source,R.id.common_condition_lesion_rv, "field 'lesionContent'", RecyclerView.class);

        target.examinationTitle = Utils.findRequiredViewAsType(source,R.id.common_condition_examination_title, "field 'examinationTitle'", TextView.class);
        target.examinationContent = Utils.findRequiredViewAsType(source,R.id.common_condition_examination_rv, "field 'examinationContent'", RecyclerView.class);

        target.treatmentTitle = Utils.findRequiredViewAsType(source,R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
        target.treatmentContent = Utils.findRequiredViewAsType(source,R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);

        target.gleevecTitle = Utils.findRequiredViewAsType(source,R.id.common_taking_gleevec_title, "field 'gleevecTitle'", TextView.class);
        target.gleevecState = Utils.findRequiredViewAsType(source,R.id.common_taking_gleevec_state, "field 'gleevecState'", TextView.class);
        target.gleevecSwitch = Utils.findRequiredViewAsType(source,R.id.common_taking_gleevec_switch, "field 'gleevecSwitch'", Switch.class);

        target.phaseTitle = Utils.findRequiredViewAsType(source,R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
        target.phaseContent = Utils.findRequiredViewAsType(source,R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
        // edit_dose must be an EditText in the layout, or the type check fails here.
        target.editDose = Utils.findRequiredViewAsType(source,R.id.edit_dose, "field 'editDose'", EditText.class);
    }

    /**
     * Sets this.target to null before clearing the fields, so a repeated unbind throws
     * IllegalStateException instead of clearing twice. Only the view fields are cleared. Adapters,
     * option lists, positionSet, service and followBean keep their values.
     */
    @Override
    public void unbind() {
        ContinueProtuberansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoPhoto = null;
        target.infoName = null;
        target.infoNums = null;
        target.infoProject = null;
        target.infoTel = null;
        target.infoLocation = null;

        target.firstTimeTitle = null;
        target.firstTime = null;
        target.totalTimeTitle = null;
        target.totalTime = null;
        target.startDoseTitle = null;
        target.startDose = null;

        target.caseOfDieaseTitle = null;
        target.caseOfDieaseState = null;
        target.caseOfDieaseSwitch = null;
        target.caseOfDieaseContent = null;

        target.reportTitle = null;
        target.reportState = null;
        target.reportSwitch = null;
        target.reportContent = null;

        //服药三阶段之 复发性隆凸性皮肤纤维肉瘤
        target.conditionsLayout = null;
        target.submitBtn = null;

        target.multDiagnosisTv = null;
        target.multDiagnosisRv = null;

        target.lesionTitle = null;
        target.lesionContent = null;

        target.examinationTitle = null;
        target.examinationContent = null;

        target.treatmentTitle = null;
        target.treatmentContent = null;

        target.gleevecTitle = null;
        target.gleevecState = null;
        target.gleevecSwitch = null;

        target.phaseTitle = null;
        target.phaseContent = null;
        target.editDose = null;
    }
}
