/*
 * Looks up the activity's views by resource id and stores each one in a field of a
 * FollowLeukemiaActivity, then later clears those same fields. The two-argument constructor does
 * all the lookups against a root view, and the one-argument form passes the window's decor view as
 * that root. The activity's fields are only usable after construction and until unbind runs.
 * unbind nulls every field the constructor set, in the same order, and refuses a second call.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the returned object can later call unbind to
 * release the view references written into the activity.
 */
public class FollowLeukemiaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. unbind sets it to null, and that null is the
   * marker that bindings were already cleared.
   */
  private FollowLeukemiaActivity target;

  /**
   * Uses the decor view as the root, so every id below is searched through the whole window
   * hierarchy. The activity must already have set its content view, or the required lookups fail.
   */
  public FollowLeukemiaActivity_ViewBinding(FollowLeukemiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, which lets a caller bind against a hierarchy other than the window.
   * Each lookup is required: if an id is missing under source, or the view is not of the requested
   * class, ButterKnife throws an IllegalStateException. The quoted text naming the field goes into
   * that exception's message.
   */
  public FollowLeukemiaActivity_ViewBinding(FollowLeukemiaActivity target, View source) {
    // Kept before the lookups so unbind has the target even though the lookups themselves write
    // straight into the activity's fields.
    this.target = target;

    // Profile header views come first. The photo must be a CircleImageView from the app's own view
    // package, not a plain ImageView.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
    target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
    target.totalTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title_m, "field 'totalTimeTitleM'", TextView.class);
    // Unlike totalTime further down, which is bound as a TextView, this view is requested as an
    // EditText. A layout that declares it as a non-editable TextView fails the type check here.
    target.totalTimeM = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTimeM'", EditText.class);
    target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
    // Bound as a TextView, while the similarly named total-time field just above is an EditText.
    // Changing the layout type of either view means changing the class given here.
    target.startDoseM = Utils.findRequiredViewAsType(source, R.id.glw_input_start_dose_m, "field 'startDoseM'", TextView.class);
    // The three LinearLayouts bound from here are container views. The activity can toggle or fill
    // them as groups rather than touching individual children.
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    target.continue_ll = Utils.findRequiredViewAsType(source, R.id.continue_ll, "field 'continue_ll'", LinearLayout.class);
    target.follow_ll = Utils.findRequiredViewAsType(source, R.id.follow_ll, "field 'follow_ll'", LinearLayout.class);
    target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
    target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
    target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
    target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
    target.isMeetDoctorLl = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_ll, "field 'isMeetDoctorLl'", LinearLayout.class);
    target.isMeetDoctorSwitchTv = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch_tv, "field 'isMeetDoctorSwitchTv'", TextView.class);
    // Switch here is the com.rey.material widget, not the platform one. A layout using
    // android.widget.Switch for this id fails the type check at bind time. The same holds for
    // every Switch field below.
    target.isMeetDoctorSwitch = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch, "field 'isMeetDoctorSwitch'", Switch.class);
    target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
    target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
    target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
    // Bound as a RecyclerView. The activity has to attach a layout manager and adapter before it
    // shows any rows, since this binding only stores the reference.
    target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
    target.videoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'videoState'", TextView.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
    // Must be a RoundedImageView from the makeramen library. A layout swap to a plain ImageView
    // breaks binding.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
    target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
    target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);
    target.commonTakingGleevecLl = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_linearLayout, "field 'commonTakingGleevecLl'", LinearLayout.class);
    target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_layout, "field 'conditionsLayout'", LinearLayout.class);
    target.commonConditionGiagnosisLl = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_linearLayout, "field 'commonConditionGiagnosisLl'", LinearLayout.class);
    target.commonConditionDanLl = Utils.findRequiredViewAsType(source, R.id.common_condition_dan_linearLayout, "field 'commonConditionDanLl'", LinearLayout.class);
    // The field name, resource id and message text all keep the trailing underscore. Renaming any
    // one of them without the others breaks the match between the layout and this binding.
    target.common_stromal_examination_ll_ = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_ll_, "field 'common_stromal_examination_ll_'", LinearLayout.class);
    target.commonConditionTreatmentLl = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_linearLayout, "field 'commonConditionTreatmentLl'", LinearLayout.class);
    target.commonConditionPhaseDoseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_linearLayout, "field 'commonConditionPhaseDoseLl'", LinearLayout.class);
    target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
    target.disqualificationCauses1 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes1, "field 'disqualificationCauses1'", TextView.class);
    target.disqualificationCauses2 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes2, "field 'disqualificationCauses2'", TextView.class);
    target.commonConditionDisqualificationCause = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause, "field 'commonConditionDisqualificationCause'", TextView.class);
    // Requested as the app's ContainsEmojiEditText. A plain EditText at this id would not satisfy
    // the type check.
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
    target.commonCaseOfDiseaseLl = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_ll, "field 'commonCaseOfDiseaseLl'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.diagnosisTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_title, "field 'diagnosisTitle'", TextView.class);
    target.diagnosisContent = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_rv, "field 'diagnosisContent'", RecyclerView.class);
    target.DANTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_dan_title, "field 'DANTitle'", TextView.class);
    target.dNAContent = Utils.findRequiredViewAsType(source, R.id.common_condition_dan_rv1, "field 'dNAContent'", RecyclerView.class);
    // Two RecyclerViews sit under the same stromal-examination id prefix. Both must exist in the
    // layout, even when the activity leaves one empty.
    target.phContent = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_ph, "field 'phContent'", RecyclerView.class);
    target.bcrContent = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_bcr, "field 'bcrContent'", RecyclerView.class);
    target.treatmentTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
    target.treatmentContent = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);
    target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
    target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
    target.gleevecTitle = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_title, "field 'gleevecTitle'", TextView.class);
    target.gleevecState = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_state, "field 'gleevecState'", TextView.class);
    target.gleevecSwitch = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_switch, "field 'gleevecSwitch'", Switch.class);
    // A second editable field, separate from totalTimeM. Its content is read by the activity, not
    // here.
    target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
    target.undetected_txt = Utils.findRequiredViewAsType(source, R.id.undetected_txt, "field 'undetected_txt'", TextView.class);
    target.undetected_switch = Utils.findRequiredViewAsType(source, R.id.undetected_switch, "field 'undetected_switch'", Switch.class);
    // The only RelativeLayout lookup. The layout must declare this id as a RelativeLayout or a
    // subclass.
    target.combined_chemotherapy = Utils.findRequiredViewAsType(source, R.id.combined_chemotherapy, "field 'combined_chemotherapy'", RelativeLayout.class);
  }

  /**
   * Should be called once, typically when the activity is torn down. Afterwards the activity's
   * view fields are all null, so any code touching them must run before this call.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the instance field can be cleared immediately while the
    // local is used to null the views.
    FollowLeukemiaActivity target = this.target;
    // A null target means unbind already ran. A second call fails fast rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even if a later line threw, a repeat call would still be
    // rejected by the check above.
    this.target = null;

    // Dropping each reference keeps the activity from holding views after unbinding. This list has
    // to mirror the constructor: a field added there but not here stays attached to its view.
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitleM = null;
    target.firstTimeM = null;
    target.totalTimeTitleM = null;
    target.totalTimeM = null;
    target.startDoseTitleM = null;
    target.startDoseM = null;
    target.selectDate = null;
    target.continue_ll = null;
    target.follow_ll = null;
    target.firstTimeTitle = null;
    target.firstTime = null;
    target.totalTimeTitle = null;
    target.totalTime = null;
    target.startDoseTitle = null;
    target.startDose = null;
    target.isMeetDoctorLl = null;
    target.isMeetDoctorSwitchTv = null;
    target.isMeetDoctorSwitch = null;
    target.caseOfDieaseTitle = null;
    target.caseOfDieaseState = null;
    target.caseOfDieaseSwitch = null;
    target.caseOfDieaseContent = null;
    target.videoLayout = null;
    target.videoState = null;
    target.videoSwitch = null;
    target.videoImage = null;
    target.reportTitle = null;
    target.reportState = null;
    target.reportSwitch = null;
    target.reportContent = null;
    target.commonTakingGleevecLl = null;
    target.conditionsLayout = null;
    target.commonConditionGiagnosisLl = null;
    target.commonConditionDanLl = null;
    target.common_stromal_examination_ll_ = null;
    target.commonConditionTreatmentLl = null;
    target.commonConditionPhaseDoseLl = null;
    target.commonConditionDisqualificationCauseLl = null;
    target.disqualificationCauses1 = null;
    target.disqualificationCauses2 = null;
    target.commonConditionDisqualificationCause = null;
    target.comment = null;
    target.commonCaseOfDiseaseLl = null;
    target.submitBtn = null;
    target.diagnosisTitle = null;
    target.diagnosisContent = null;
    target.DANTitle = null;
    target.dNAContent = null;
    target.phContent = null;
    target.bcrContent = null;
    target.treatmentTitle = null;
    target.treatmentContent = null;
    target.phaseTitle = null;
    target.phaseContent = null;
    target.gleevecTitle = null;
    target.gleevecState = null;
    target.gleevecSwitch = null;
    target.editDose = null;
    target.undetected_txt = null;
    target.undetected_switch = null;
    // The last field cleared matches the last one bound, so the constructor and this method stay
    // in step field for field.
    target.combined_chemotherapy = null;
  }
}
