/*
 * Binds the views of JKWMedicalActivity's layout to its fields and sends clicks from four views to
 * the activity's single onClick method. The constructor walks the layout ids in a fixed order and
 * assigns each found view to the matching activity field. For the first-treated-time text, the
 * first-medical-time text, the submit button and the check-time input, it also attaches a
 * debouncing click listener. Those four views are kept in their own fields so that unbind can
 * detach the listeners after nulling every activity field; unbind must run at most once.
 */
package com.brinetra.doctors.modules.followup.jkw;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

public class JKWMedicalActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; null after unbind, which is how a repeated unbind is detected.
   */
  private JKWMedicalActivity target;

  /**
   * This field and the next three hold the click-wired views only so that unbind can remove their
   * listeners; nothing else in this class reads them.
   */
  private View firstTreatedTimeView;

  private View firstMedicalTimeView;

  private View submitView;

  private View checkTimeInputView;

  public JKWMedicalActivity_ViewBinding( JKWMedicalActivity target ) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set, or the first required lookup throws.
    this( target, target.getWindow().getDecorView( ) );
  }

  /**
   * target is final because the four anonymous listeners capture it. Every required lookup throws
   * IllegalStateException naming its field if the id is absent or the view has another type, so
   * binding fails at once on a mismatched layout.
   */
  public JKWMedicalActivity_ViewBinding( final JKWMedicalActivity target, View source ) {
    this.target = target;

    target.mHeaderImage = Utils.findRequiredViewAsType( source, R.id.base_info_photo, "field 'mHeaderImage'", CircleImageView.class );
    target.mName = Utils.findRequiredViewAsType( source, R.id.base_info_name_tv, "field 'mName'", TextView.class );
    target.mProjectName = Utils.findRequiredViewAsType( source, R.id.base_info_pro_age_tv, "field 'mProjectName'", TextView.class );
    target.mTel = Utils.findRequiredViewAsType( source, R.id.base_info_phone_tv, "field 'mTel'", TextView.class );
    target.mAddress = Utils.findRequiredViewAsType( source, R.id.base_info_location_tv, "field 'mAddress'", TextView.class );
    target.mOutline = Utils.findRequiredViewAsType( source, R.id.patient_out_line, "field 'mOutline'", TextView.class );
    target.mOnline = Utils.findRequiredViewAsType( source, R.id.patient_on_line, "field 'mOnline'", LinearLayout.class );
    View view;
    // A view that is both a field and a click source is found untyped, cast to the field type,
    // then given a listener; the shared local view is reused for each such lookup.
    view = Utils.findRequiredView( source, R.id.glw_first_time_m, "field 'mFirstTreatedTime' and method 'onClick'" );
    target.mFirstTreatedTime = Utils.castView( view, R.id.glw_first_time_m, "field 'mFirstTreatedTime'", TextView.class );
    firstTreatedTimeView = view;
    view.setOnClickListener( new DebouncingOnClickListener( ) {
      @Override
      public void doClick( View p0 ) {
        // All four listeners call the same onClick and pass the clicked view, so onClick receives
        // one of four different views and has to tell them apart itself.
        target.onClick( p0 );
      }
    } );
    // mTotalTime is bound as an EditText, unlike the text views around it, so the layout must
    // declare an editable view at this id or the cast fails.
    target.mTotalTime = Utils.findRequiredViewAsType( source, R.id.glw_total_input_time_m, "field 'mTotalTime'", EditText.class );
    target.mStartTimeLay = Utils.findRequiredViewAsType( source, R.id.start_time_lay, "field 'mStartTimeLay'", LinearLayout.class );
    target.mFirstMedicalTimeTitle = Utils.findRequiredViewAsType( source, R.id.glw_start_dose_title_m, "field 'mFirstMedicalTimeTitle'", TextView.class );
    view = Utils.findRequiredView( source, R.id.glw_input_start_dose_m, "field 'mFirstMedicalTime' and method 'onClick'" );
    target.mFirstMedicalTime = Utils.castView( view, R.id.glw_input_start_dose_m, "field 'mFirstMedicalTime'", TextView.class );
    firstMedicalTimeView = view;
    // Debounced clicks share one global enable flag in the library. A click on this view therefore
    // also blocks clicks on the other three debounced views until the posted re-enable runs.
    view.setOnClickListener( new DebouncingOnClickListener( ) {
      @Override
      public void doClick( View p0 ) {
        target.onClick( p0 );
      }
    } );
    target.mMaterialTxt = Utils.findRequiredViewAsType( source, R.id.wqt_diagnosis_material_txt, "field 'mMaterialTxt'", TextView.class );
    target.mRccSwitch = Utils.findRequiredViewAsType( source, R.id.wqt_diagnosis_material_switch, "field 'mRccSwitch'", Switch.class );
    target.mMaterialRv = Utils.findRequiredViewAsType( source, R.id.wqt_diagnosis_material_rv, "field 'mMaterialRv'", RecyclerView.class );
    target.mHalfYearTxt = Utils.findRequiredViewAsType( source, R.id.wqt_six_months_txt, "field 'mHalfYearTxt'", TextView.class );
    target.mHalfYearSwitch = Utils.findRequiredViewAsType( source, R.id.wqt_six_months_switch, "field 'mHalfYearSwitch'", Switch.class );
    target.mSixmonthRv = Utils.findRequiredViewAsType( source, R.id.wqt_six_months_rv, "field 'mSixmonthRv'", RecyclerView.class );
    target.mWeeksTxt = Utils.findRequiredViewAsType( source, R.id.wqt_eight_weeks_txt, "field 'mWeeksTxt'", TextView.class );
    target.mWeeksSwitch = Utils.findRequiredViewAsType( source, R.id.wqt_eight_weeks_switch, "field 'mWeeksSwitch'", Switch.class );
    target.mEightWeekRv = Utils.findRequiredViewAsType( source, R.id.wqt_eight_week_rv, "field 'mEightWeekRv'", RecyclerView.class );
    target.mDisResultsRv = Utils.findRequiredViewAsType( source, R.id.jkw_results_rv, "field 'mDisResultsRv'", RecyclerView.class );
    // A positive and a negative check box for each of three markers are bound as separate
    // AppCompatCheckBox fields; this binding sets no relation between the two boxes of a pair.
    target.JAK2V617FCheck = Utils.findRequiredViewAsType( source, R.id.jak2v617f_check, "field 'JAK2V617FCheck'", AppCompatCheckBox.class );
    target.jak2v617f_check_negative = Utils.findRequiredViewAsType( source, R.id.jak2v617f_check_negative, "field 'jak2v617f_check_negative'", AppCompatCheckBox.class );
    target.mplCheck = Utils.findRequiredViewAsType( source, R.id.mpl_check, "field 'mplCheck'", AppCompatCheckBox.class );
    target.mpl_check_negative = Utils.findRequiredViewAsType( source, R.id.mpl_check_negative, "field 'mpl_check_negative'", AppCompatCheckBox.class );
    target.carlCheck = Utils.findRequiredViewAsType( source, R.id.carl_check, "field 'carlCheck'", AppCompatCheckBox.class );
    target.carl_check_negative = Utils.findRequiredViewAsType( source, R.id.carl_check_negative, "field 'carl_check_negative'", AppCompatCheckBox.class );
    target.resultTxt = Utils.findRequiredViewAsType( source, R.id.gene_mutation_txt, "field 'resultTxt'", TextView.class );
    target.resultSwitch = Utils.findRequiredViewAsType( source, R.id.gene_mutation_switch, "field 'resultSwitch'", Switch.class );
    target.undetected_txt = Utils.findRequiredViewAsType( source, R.id.undetected_txt, "field 'undetected_txt'", TextView.class );
    target.undetected_switch = Utils.findRequiredViewAsType( source, R.id.undetected_switch, "field 'undetected_switch'", Switch.class );
    target.mStartMedicalRv = Utils.findRequiredViewAsType( source, R.id.start_medical_rv, "field 'mStartMedicalRv'", RecyclerView.class );
    target.mCheckResultRv = Utils.findRequiredViewAsType( source, R.id.jkw_check_result_rv, "field 'mCheckResultRv'", RecyclerView.class );
    target.mTreatEffectRv = Utils.findRequiredViewAsType( source, R.id.jkw_treat_effect_rv, "field 'mTreatEffectRv'", RecyclerView.class );
    target.mStandardSwtich = Utils.findRequiredViewAsType( source, R.id.jkw_fol_standards_compliant, "field 'mStandardSwtich'", Switch.class );
    target.mStandardTv = Utils.findRequiredViewAsType( source, R.id.jkw_fol_standards_compliant_tv, "field 'mStandardTv'", TextView.class );
    target.mPhaseRv = Utils.findRequiredViewAsType( source, R.id.jkw_next_phase_dose_rv, "field 'mPhaseRv'", RecyclerView.class );
    target.mDocInput = Utils.findRequiredViewAsType( source, R.id.jkw_fol_comment, "field 'mDocInput'", ContainsEmojiEditText.class );
    target.mReasonLayout = Utils.findRequiredViewAsType( source, R.id.jkw_fol_select_reasons, "field 'mReasonLayout'", LinearLayout.class );
    target.mSelectReasonRv = Utils.findRequiredViewAsType( source, R.id.jkw_fol_select_reason_rv, "field 'mSelectReasonRv'", RecyclerView.class );
    target.mItemLayout = Utils.findRequiredViewAsType( source, R.id.jkw_item_layout, "field 'mItemLayout'", LinearLayout.class );
    view = Utils.findRequiredView( source, R.id.wqt_fol_submit, "field 'mSubmit' and method 'onClick'" );
    target.mSubmit = Utils.castView( view, R.id.wqt_fol_submit, "field 'mSubmit'", AppCompatButton.class );
    submitView = view;
    view.setOnClickListener( new DebouncingOnClickListener( ) {
      @Override
      public void doClick( View p0 ) {
        target.onClick( p0 );
      }
    } );
    // mDoseLay is bound after the submit button; each lookup is independent, so the order changes
    // no field, but with several ids missing the error names the first absent one in this order.
    target.mDoseLay = Utils.findRequiredViewAsType( source, R.id.wqt_next_phase_dose, "field 'mDoseLay'", LinearLayout.class );
    // The check-time input has no activity field, only a click listener, which is why the error
    // description names just the method.
    view = Utils.findRequiredView( source, R.id.jkw_check_time_input, "method 'onClick'" );
    checkTimeInputView = view;
    view.setOnClickListener( new DebouncingOnClickListener( ) {
      @Override
      public void doClick( View p0 ) {
        target.onClick( p0 );
      }
    } );
  }

  @Override
  public void unbind() {
    JKWMedicalActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    // Every activity field set in the constructor is nulled here, the click-wired ones included,
    // releasing the activity's hold on the old views.
    target.mHeaderImage = null;
    target.mName = null;
    target.mProjectName = null;
    target.mTel = null;
    target.mAddress = null;
    target.mOutline = null;
    target.mOnline = null;
    target.mFirstTreatedTime = null;
    target.mTotalTime = null;
    target.mStartTimeLay = null;
    target.mFirstMedicalTimeTitle = null;
    target.mFirstMedicalTime = null;
    target.mMaterialTxt = null;
    target.mRccSwitch = null;
    target.mMaterialRv = null;
    target.mHalfYearTxt = null;
    target.mHalfYearSwitch = null;
    target.mSixmonthRv = null;
    target.mWeeksTxt = null;
    target.mWeeksSwitch = null;
    target.mEightWeekRv = null;
    target.mDisResultsRv = null;
    target.JAK2V617FCheck = null;
    target.jak2v617f_check_negative = null;
    target.mplCheck = null;
    target.mpl_check_negative = null;
    target.carlCheck = null;
    target.carl_check_negative = null;
    target.resultTxt = null;
    target.resultSwitch = null;
    target.undetected_txt = null;
    target.undetected_switch = null;
    target.mStartMedicalRv = null;
    target.mCheckResultRv = null;
    target.mTreatEffectRv = null;
    target.mStandardSwtich = null;
    target.mStandardTv = null;
    target.mPhaseRv = null;
    target.mDocInput = null;
    target.mReasonLayout = null;
    target.mSelectReasonRv = null;
    target.mItemLayout = null;
    target.mSubmit = null;
    target.mDoseLay = null;

    // Each stored click view has its listener removed and its reference dropped. The listeners
    // capture target, so skipping this would keep the activity reachable from the views. The
    // constructor assigns these fields unconditionally, so none is null here.
    firstTreatedTimeView.setOnClickListener( null );
    firstTreatedTimeView = null;
    firstMedicalTimeView.setOnClickListener( null );
    firstMedicalTimeView = null;
    submitView.setOnClickListener( null );
    submitView = null;
    checkTimeInputView.setOnClickListener( null );
    checkTimeInputView = null;
  }
}
