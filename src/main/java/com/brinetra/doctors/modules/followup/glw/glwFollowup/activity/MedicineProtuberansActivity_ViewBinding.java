/*
 * Connects a MedicineProtuberansActivity's view fields to the views in its window and later
 * disconnects them. The one-argument constructor searches from the window's decor view and
 * delegates to the two-argument constructor. That constructor finds each view by resource id,
 * checks it against the expected class, and stores it directly in the activity's field. unbind may
 * run only once per binder: it drops the stored activity reference and then sets every bound field
 * back to null.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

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
 * Implements Unbinder so the owner can release all of these view references with a single call to
 * unbind.
 */
public class MedicineProtuberansActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards. A null value is how unbind
   * detects that the bindings were already cleared.
   */
  private MedicineProtuberansActivity target;

  public MedicineProtuberansActivity_ViewBinding(MedicineProtuberansActivity target) {
    // Searches the whole window hierarchy, so the lookups below only succeed once the activity's
    // content layout has been placed into that window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view containing every id below will work; all lookups run against this one source.
   */
  public MedicineProtuberansActivity_ViewBinding(MedicineProtuberansActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception if the id is absent or the view is
    // of another class. The quoted string names the field in that error, so binding stops at the
    // first bad view and leaves later fields unset.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
    target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
    // The id here ends differently from the title id above it. The view it names must be an
    // EditText, or this lookup fails.
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTime'", EditText.class);
    target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
    target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_input_start_dose_m, "field 'startDose'", EditText.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
    target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
    // The expected class is the material library's Switch, not the platform one. A platform switch
    // in the layout would fail this type check.
    target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
    // The same section is also bound as a title, a state label and a switch. The list widget
    // stored here still needs an adapter and layout manager from the activity before it shows
    // anything.
    target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
    target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
    target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);
    // Bound as a LinearLayout, so the view with this id must be one or a subclass of one.
    target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_protuberans_layout, "field 'conditionsLayout'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.multDiagnosisTv = Utils.findRequiredViewAsType(source, R.id.common_condition_multiselect_title, "field 'multDiagnosisTv'", TextView.class);
    target.multDiagnosisRv = Utils.findRequiredViewAsType(source, R.id.common_condition_multiselect_rv, "field 'multDiagnosisRv'", RecyclerView.class);
    target.lesionTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_title, "field 'lesionTitle'", TextView.class);
    target.lesionContent = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_rv, "field 'lesionContent'", RecyclerView.class);
    target.examinationTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_examination_title, "field 'examinationTitle'", TextView.class);
    target.examinationContent = Utils.findRequiredViewAsType(source, R.id.common_condition_examination_rv, "field 'examinationContent'", RecyclerView.class);
    target.treatmentTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
    target.treatmentContent = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);
    target.gleevecTitle = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_title, "field 'gleevecTitle'", TextView.class);
    target.gleevecState = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_state, "field 'gleevecState'", TextView.class);
    target.gleevecSwitch = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_switch, "field 'gleevecSwitch'", Switch.class);
    target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
    target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
    // The lookups are independent of one another, so their order only affects which missing view
    // gets reported first.
    target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
  }

  @Override
  public void unbind() {
    MedicineProtuberansActivity target = this.target;
    // A second call to unbind lands here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled means any later unbind call throws
    // instead of repeating the work.
    this.target = null;

    // After this point the activity no longer holds these views. Code that touches these fields
    // after teardown will see null.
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
    target.selectDate = null;
    target.caseOfDieaseTitle = null;
    target.caseOfDieaseState = null;
    target.caseOfDieaseSwitch = null;
    target.caseOfDieaseContent = null;
    target.reportTitle = null;
    target.reportState = null;
    target.reportSwitch = null;
    target.reportContent = null;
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
    // This list must cover exactly the fields assigned in the constructor. A field added there but
    // not here would keep its view after unbind.
    target.editDose = null;
  }
}
