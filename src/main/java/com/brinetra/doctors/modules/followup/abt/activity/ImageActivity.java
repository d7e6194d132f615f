/*
 * Lets the user pick which imaging exams were done and the date of each, then hands the picks back
 * to the caller. onCreate reads an incoming list of ImageBean and a read-only flag, binds ten
 * rows, and replays each incoming bean onto the row whose type string it matches. Tapping an
 * unselected row highlights it and opens a date picker. A chosen date writes the bean's time and
 * adds the bean to getList, and the last row also asks for a note first. Tapping a selected row
 * removes its bean and clears the row, and the confirm button returns getList as the "result"
 * extra.
 */
package com.brinetra.doctors.modules.followup.abt.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.abt.bean.ImageBean;
import com.brinetra.doctors.modules.network.RESTService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each row has three linked pieces of state: a layout with three text views, an ImageBean and a
 * selected flag. getList holds the beans that count as chosen, and it is the only value placed in
 * the result intent.
 */
public class ImageActivity extends AppCompatActivity implements View.OnClickListener {

    private RESTService service;
    /**
     * Row N uses imageBeanN and index N in setTextStyle and clearRowSelected; keep the three in step.
     */
    ImageBean imageBean1 = new ImageBean();//全腹部CT
    ImageBean imageBean2 = new ImageBean();//全腹部MRI
    ImageBean imageBean3 = new ImageBean();//盆腔CT
    ImageBean imageBean4 = new ImageBean();//盆腔MRI
    ImageBean imageBean5 = new ImageBean();//胸部CT
    ImageBean imageBean6 = new ImageBean();//胸部MRI
    ImageBean imageBean7 = new ImageBean();//PET-CT
    ImageBean imageBean8 = new ImageBean();//头颅MR/增强CT
    ImageBean imageBean9 = new ImageBean();//骨扫描
    ImageBean imageBean10 = new ImageBean();//其他
    /**
     * One selection flag per row tells onClick whether a tap deselects or selects. A flag can be
     * true while its bean is not yet in getList, during the wait for a date or for the note.
     */
    boolean abdomenCtSelected = false;
    boolean abdomenMriSelected = false;
    boolean pelvicCavityCtSelected = false;
    boolean pelvicCavityMriSelected = false;
    boolean chestCtSelected = false;
    boolean chestMriSelected = false;
    boolean petCtSelected = false;
    boolean headMrCtSelected = false;
    boolean boneScanSelected = false;
    boolean otherSelected = false;

    /**
     * setList replaces a null incoming list with an empty one, so the later add and remove calls
     * never run on null. Beans whose type matches no row are never shown but stay in the list and
     * are returned.
     */
    private List<ImageBean> getList;
    /**
     * When true, row listeners are never attached and the confirm button is hidden, so the screen
     * only displays the incoming list.
     */
    boolean isSure = false;

    //全腹部CT
    private RelativeLayout abdomen_ct_rl;
    private TextView abdomen_ct_title, abdomen_ct_time, abdomen_ct_content;
    //全腹部MRI
    private RelativeLayout abdomen_MRI_rl;
    private TextView abdomen_MRI_title, abdomen_MRI_time, abdomen_MRI_content;
    //盆腔CT
    private RelativeLayout pelvic_cavity_ct_rl;
    private TextView pelvic_cavity_ct_title, pelvic_cavity_ct_time, pelvic_cavity_ct_content;
    //盆腔MRI
    private RelativeLayout pelvic_cavity_MRI_rl;
    private TextView pelvic_cavity_MRI_title, pelvic_cavity_MRI_time, pelvic_cavity_MRI_content;
    //胸部CT
    private RelativeLayout chest_ct_rl;
    private TextView chest_ct_title, chest_ct_time, chest_ct_content;
    //胸部MRI
    private RelativeLayout chest_MIR_rl;
    private TextView chest_MIR_title, chest_MIR_time, chest_MIR_content;
    //PET_CT
    private RelativeLayout PET_ct_rl;
    private TextView PET_ct_title, PET_ct_time, PET_ct_content;
    //头颅MR/增强CT
    private RelativeLayout mr_ct_rl;
    private TextView mr_ct_title, mr_ct_time, mr_ct_content;
    //骨扫描
    private RelativeLayout bone_rl;
    private TextView bone_title, bone_time, bone_content;
    //其他
    private RelativeLayout other_rl;
    private TextView other_title, other_time, other_content;
    /**
     * Shows the last row's note. It stays disabled and unfocusable, so its text changes only
     * through setTextStyle and the note dialog in initDialog.
     */
    private TextView other_et;

    //确定返回
    private Button affirm;

    /**
     * Order matters here. isSure must be read before initView, which uses it to decide whether to
     * attach listeners, and initView must run before setList, whose replay writes into the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        service = App.getRetrofit(this).create(RESTService.class);

        // The cast is unchecked. A missing extra gives null, which setList turns into an empty
        // list.
        getList = (List<ImageBean>) getIntent().getSerializableExtra("objectList");
        isSure = getIntent().getBooleanExtra("isSure", false);////如果是true确定信息不能点击//否则可以点

        initView();
        setList(getList);


    }


    /**
     * 回显数据
     */
    private void setList(List<ImageBean> list) {
        // Each entry is replayed in list order, and corresponding skips null entries.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                corresponding(list.get(i));
            }
        } else {
            // Without this, the first remove or add in onClick, datePicker or initDialog would
            // throw a NullPointerException.
            getList = new ArrayList<>();
        }

    }


    /**
     * 回显数据对应控件
     *
     * @param imageBean
     */
    private void corresponding(ImageBean imageBean) {
        if (imageBean != null) {
            // Matching uses the exact type string, the same strings onClick writes into fresh
            // beans, so a bean saved by this screen maps back to its row. The incoming bean
            // replaces the row's default bean, so a later deselect can remove it from getList. If
            // two beans share a type, the later one owns the row and the earlier one stays in
            // getList. Passing showSaved as true shows the stored time without a picker.
            if ("全腹部CT".equals(imageBean.type)) {
                imageBean1 = imageBean;
                abdomenCtSelected = true;
                setTextStyle(abdomen_ct_rl, abdomen_ct_title, abdomen_ct_time, abdomen_ct_content, null, false, true, imageBean, 1);
            } else if ("全腹部MRI".equals(imageBean.type)) {
                abdomenMriSelected = true;
                imageBean2 = imageBean;
                setTextStyle(abdomen_MRI_rl, abdomen_MRI_title, abdomen_MRI_time, abdomen_MRI_content, null, false, true, imageBean, 2);
            } else if ("盆腔CT".equals(imageBean.type)) {
                imageBean3 = imageBean;
                pelvicCavityCtSelected = true;
                setTextStyle(pelvic_cavity_ct_rl, pelvic_cavity_ct_title, pelvic_cavity_ct_time, pelvic_cavity_ct_content, null, false, true, imageBean, 3);

            } else if ("盆腔MRI".equals(imageBean.type)) {
                imageBean4 = imageBean;
                pelvicCavityMriSelected = true;
                setTextStyle(pelvic_cavity_MRI_rl, pelvic_cavity_MRI_title, pelvic_cavity_MRI_time, pelvic_cavity_MRI_content, null, false, true, imageBean, 4);

            } else if ("胸部CT".equals(imageBean.type)) {
                imageBean5 = imageBean;
                chestCtSelected = true;
                setTextStyle(chest_ct_rl, chest_ct_title, chest_ct_time, chest_ct_content, null, false, true, imageBean, 5);

            } else if ("胸部MRI".equals(imageBean.type)) {
                imageBean6 = imageBean;
                chestMriSelected = true;
                setTextStyle(chest_MIR_rl, chest_MIR_title, chest_MIR_time, chest_MIR_content, null, false, true, imageBean, 6);

            } else if ("PET-CT".equals(imageBean.type)) {
                imageBean7 = imageBean;
                petCtSelected = true;
                setTextStyle(PET_ct_rl, PET_ct_title, PET_ct_time, PET_ct_content, null, false, true, imageBean, 7);

            } else if ("头颅MR/增强CT".equals(imageBean.type)) {
                imageBean8 = imageBean;
                headMrCtSelected = true;
                setTextStyle(mr_ct_rl, mr_ct_title, mr_ct_time, mr_ct_content, null, false, true, imageBean, 8);

            } else if ("骨扫描".equals(imageBean.type)) {
                imageBean9 = imageBean;
                boneScanSelected = true;
                setTextStyle(bone_rl, bone_title, bone_time, bone_content, null, false, true, imageBean, 9);

            } else if ("其他".equals(imageBean.type)) {
                imageBean10 = imageBean;
                otherSelected = true;
                // Only this row passes other_et, so only it shows a stored note.
                setTextStyle(other_rl, other_title, other_time, other_content, other_et, false, true, imageBean, 10);
            }
        }

    }

    /**
     * 绑定id
     */
    private void initView() {
        // Binds the ten rows in the same order as the imageBeanN fields. A row's listener is
        // attached only when isSure is false, so in read-only mode row taps do nothing.
        abdomen_ct_rl = (RelativeLayout) findViewById(R.id.abdomen_ct_rl);//全腹部CT
        if (!isSure) {
            abdomen_ct_rl.setOnClickListener(this);
        }
        abdomen_ct_title = (TextView) findViewById(R.id.abdomen_ct_title);
        abdomen_ct_time = (TextView) findViewById(R.id.abdomen_ct_time);
        abdomen_ct_content = (TextView) findViewById(R.id.abdomen_ct_content);
        abdomen_MRI_rl = (RelativeLayout) findViewById(R.id.abdomen_MRI_rl);//全腹部MRI
        if (!isSure) {
            abdomen_MRI_rl.setOnClickListener(this);
        }
        abdomen_MRI_title = (TextView) findViewById(R.id.abdomen_MRI_title);
        abdomen_MRI_time = (TextView) findViewById(R.id.abdomen_MRI_time);
        abdomen_MRI_content = (TextView) findViewById(R.id.abdomen_MRI_content);
        pelvic_cavity_ct_rl = (RelativeLayout) findViewById(R.id.pelvic_cavity_ct_rl);//盆腔CT
        if (!isSure) {
            pelvic_cavity_ct_rl.setOnClickListener(this);
        }
        pelvic_cavity_ct_title = (TextView) findViewById(R.id.pelvic_cavity_ct_title);
        pelvic_cavity_ct_time = (TextView) findViewById(R.id.pelvic_cavity_ct_time);
        pelvic_cavity_ct_content = (TextView) findViewById(R.id.pelvic_cavity_ct_content);
        pelvic_cavity_MRI_rl = (RelativeLayout) findViewById(R.id.pelvic_cavity_MRI_rl);//盆腔MRI
        if (!isSure) {
            pelvic_cavity_MRI_rl.setOnClickListener(this);
        }
        pelvic_cavity_MRI_title = (TextView) findViewById(R.id.pelvic_cavity_MRI_title);
        pelvic_cavity_MRI_time = (TextView) findViewById(R.id.pelvic_cavity_MRI_time);
        pelvic_cavity_MRI_content = (TextView) findViewById(R.id.pelvic_cavity_MRI_content);
        chest_ct_rl = (RelativeLayout) findViewById(R.id.chest_ct_rl);//胸部CT
        if (!isSure) {
            chest_ct_rl.setOnClickListener(this);
        }
        chest_ct_title = (TextView) findViewById(R.id.chest_ct_title);
        chest_ct_time = (TextView) findViewById(R.id.chest_ct_time);
        chest_ct_content = (TextView) findViewById(R.id.chest_ct_content);
        chest_MIR_rl = (RelativeLayout) findViewById(R.id.chest_MIR_rl);//胸部MRI
        if (!isSure) {
            chest_MIR_rl.setOnClickListener(this);
        }
        chest_MIR_title = (TextView) findViewById(R.id.chest_MIR_title);
        chest_MIR_time = (TextView) findViewById(R.id.chest_MIR_time);
        chest_MIR_content = (TextView) findViewById(R.id.chest_MIR_content);
        PET_ct_rl = (RelativeLayout) findViewById(R.id.PET_ct_rl);//PET_CT
        if (!isSure) {
            PET_ct_rl.setOnClickListener(this);
        }
        PET_ct_title = (TextView) findViewById(R.id.PET_ct_title);
        PET_ct_time = (TextView) findViewById(R.id.PET_ct_time);
        PET_ct_content = (TextView) findViewById(R.id.PET_ct_content);
        mr_ct_rl = (RelativeLayout) findViewById(R.id.mr_ct_rl);//头颅MR/增强CT
        if (!isSure) {
            mr_ct_rl.setOnClickListener(this);
        }
        mr_ct_title = (TextView) findViewById(R.id.mr_ct_title);
        mr_ct_time = (TextView) findViewById(R.id.mr_ct_time);
        mr_ct_content = (TextView) findViewById(R.id.mr_ct_content);
        bone_rl = (RelativeLayout) findViewById(R.id.bone_rl);//骨扫描
        if (!isSure) {
            bone_rl.setOnClickListener(this);
        }
        bone_title = (TextView) findViewById(R.id.bone_title);
        bone_time = (TextView) findViewById(R.id.bone_time);
        bone_content = (TextView) findViewById(R.id.bone_content);
        other_rl = (RelativeLayout) findViewById(R.id.other_rl);//其他
        if (!isSure) {
            other_rl.setOnClickListener(this);
        }
        other_title = (TextView) findViewById(R.id.other_title);
        other_et = (TextView) findViewById(R.id.other_et);
        // The note view is never edited in place. Text reaches it only from the dialog in
        // initDialog or from saved data.
        other_et.setFocusable(false);
        other_et.setEnabled(false);
        other_time = (TextView) findViewById(R.id.other_time);
        other_content = (TextView) findViewById(R.id.other_content);
        affirm = (Button) findViewById(R.id.affirm_yes);
        // affirm is the only path to setResult, so read-only mode never returns RESULT_OK.
        if (isSure) {
            affirm.setVisibility(View.GONE);
        }
        affirm.setOnClickListener(this);

    }

    /**
     * Every row case uses the same toggle. When the row is selected, the case clears the flag,
     * removes the row's bean from getList and resets the style. Otherwise it sets the flag, stamps
     * the bean's type and lets setTextStyle open the date picker. Some cases remove before
     * resetting the style and some after, and neither step depends on the other.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abdomen_ct_rl://全腹部CT
                if (abdomenCtSelected) {//已选中则取消选中并移出列表
                    abdomenCtSelected = false;
                    setTextStyle(abdomen_ct_rl, abdomen_ct_title, abdomen_ct_time, abdomen_ct_content, null, false, false, imageBean1, 1);
                    // remove drops one matching entry. If the bean was never added, the list is
                    // unchanged.
                    getList.remove(imageBean1);
                } else {
                    // The flag turns on before a date is chosen, but the bean enters getList only
                    // in datePicker or initDialog. A cancelled picker turns the flag back off
                    // through clearRowSelected.
                    abdomenCtSelected = true;
                    imageBean1.type = "全腹部CT";
                    setTextStyle(abdomen_ct_rl, abdomen_ct_title, abdomen_ct_time, abdomen_ct_content, null, true, false, imageBean1, 1);
                }
                break;
            case R.id.abdomen_MRI_rl://全腹部MRI
                if (abdomenMriSelected) {
                    abdomenMriSelected = false;
                    getList.remove(imageBean2);
                    setTextStyle(abdomen_MRI_rl, abdomen_MRI_title, abdomen_MRI_time, abdomen_MRI_content, null, false, false, imageBean2, 2);

                } else {
                    abdomenMriSelected = true;
                    imageBean2.type = "全腹部MRI";
                    setTextStyle(abdomen_MRI_rl, abdomen_MRI_title, abdomen_MRI_time, abdomen_MRI_content, null, true, false, imageBean2, 2);
                }
                break;
            case R.id.pelvic_cavity_ct_rl://盆腔CT
                if (pelvicCavityCtSelected) {
                    pelvicCavityCtSelected = false;
                    getList.remove(imageBean3);
                    setTextStyle(pelvic_cavity_ct_rl, pelvic_cavity_ct_title, pelvic_cavity_ct_time, pelvic_cavity_ct_content, null, false, false, imageBean3, 3);
                } else {
                    pelvicCavityCtSelected = true;
                    imageBean3.type = "盆腔CT";
                    setTextStyle(pelvic_cavity_ct_rl, pelvic_cavity_ct_title, pelvic_cavity_ct_time, pelvic_cavity_ct_content, null, true, false, imageBean3, 3);
                }
                break;
            case R.id.pelvic_cavity_MRI_rl://盆腔MRI
                if (pelvicCavityMriSelected) {
                    pelvicCavityMriSelected = false;
                    getList.remove(imageBean4);
                    setTextStyle(pelvic_cavity_MRI_rl, pelvic_cavity_MRI_title, pelvic_cavity_MRI_time, pelvic_cavity_MRI_content, null, false, false, imageBean4, 4);
                } else {
                    pelvicCavityMriSelected = true;
                    imageBean4.type = "盆腔MRI";
                    setTextStyle(pelvic_cavity_MRI_rl, pelvic_cavity_MRI_title, pelvic_cavity_MRI_time, pelvic_cavity_MRI_content, null, true, false, imageBean4, 4);
                }
                break;
            case R.id.chest_ct_rl://胸部CT
                if (chestCtSelected) {
                    chestCtSelected = false;
                    getList.remove(imageBean5);
                    setTextStyle(chest_ct_rl, chest_ct_title, chest_ct_time, chest_ct_content, null, false, false, imageBean5, 5);
                } else {
                    chestCtSelected = true;
                    imageBean5.type = "胸部CT";
                    setTextStyle(chest_ct_rl, chest_ct_title, chest_ct_time, chest_ct_content, null, true, false, imageBean5, 5);
                }
                break;
            case R.id.chest_MIR_rl://胸部MRI
                if (chestMriSelected) {
                    chestMriSelected = false;
                    getList.remove(imageBean6);
                    setTextStyle(chest_MIR_rl, chest_MIR_title, chest_MIR_time, chest_MIR_content, null, false, false, imageBean6, 6);
                } else {
                    chestMriSelected = true;
                    imageBean6.type = "胸部MRI";
                    setTextStyle(chest_MIR_rl, chest_MIR_title, chest_MIR_time, chest_MIR_content, null, true, false, imageBean6, 6);
                }
                break;
            case R.id.PET_ct_rl://PET_CT
                if (petCtSelected) {
                    getList.remove(imageBean7);
                    petCtSelected = false;
                    setTextStyle(PET_ct_rl, PET_ct_title, PET_ct_time, PET_ct_content, null, false, false, imageBean7, 7);
                } else {
                    petCtSelected = true;
                    imageBean7.type = "PET-CT";
                    setTextStyle(PET_ct_rl, PET_ct_title, PET_ct_time, PET_ct_content, null, true, false, imageBean7, 7);
                }
                break;
            case R.id.mr_ct_rl://头颅MR/增强CT
                if (headMrCtSelected) {
                    getList.remove(imageBean8);
                    headMrCtSelected = false;
                    setTextStyle(mr_ct_rl, mr_ct_title, mr_ct_time, mr_ct_content, null, false, false, imageBean8, 8);
                } else {
                    headMrCtSelected = true;
                    imageBean8.type = "头颅MR/增强CT";
                    setTextStyle(mr_ct_rl, mr_ct_title, mr_ct_time, mr_ct_content, null, true, false, imageBean8, 8);
                }
                break;
            case R.id.bone_rl://骨扫描
                if (boneScanSelected) {
                    getList.remove(imageBean9);
                    boneScanSelected = false;
                    setTextStyle(bone_rl, bone_title, bone_time, bone_content, null, false, false, imageBean9, 9);
                } else {
                    boneScanSelected = true;
                    imageBean9.type = "骨扫描";
                    setTextStyle(bone_rl, bone_title, bone_time, bone_content, null, true, false, imageBean9, 9);
                }
                break;
            case R.id.other_rl://其他
                if (otherSelected) {
                    // The note view is kept disabled in both branches. Passing it to setTextStyle
                    // clears its text on deselect.
                    getList.remove(imageBean10);
                    otherSelected = false;
                    other_et.setFocusable(false);
                    other_et.setEnabled(false);
                    setTextStyle(other_rl, other_title, other_time, other_content, other_et, false, false, imageBean10, 10);
                } else {
                    other_et.setFocusable(false);
                    other_et.setEnabled(false);
                    otherSelected = true;
                    imageBean10.type = "其他";
                    // Passing other_et makes datePicker go on to the note dialog instead of adding
                    // the bean directly.
                    setTextStyle(other_rl, other_title, other_time, other_content, other_et, true, false, imageBean10, 10);
                }
                break;
            // Returns whatever getList holds at this moment, including incoming beans that were
            // not touched. A row still waiting on its picker or note is not in the list yet.
            case R.id.affirm_yes:
                Intent intent = new Intent();
                // At runtime the list is either the object read from the Serializable extra or an
                // ArrayList from setList, so the cast succeeds.
                intent.putExtra("result", (Serializable) getList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 设置控件选中修改样式
     *
     * @param rl
     * @param title
     * @param time
     * @param content
     */
    private void setTextStyle(RelativeLayout rl, TextView title, TextView time, TextView content, TextView et, Boolean pickDate, Boolean showSaved, ImageBean imageBean, int is) {
        // showSaved shows saved data (stored time and note, no picker). pickDate marks a fresh
        // selection and opens the date picker. With neither, the row is cleared. showSaved is tested
        // first, so it wins when both are true.
        if (showSaved) {
            rl.setBackgroundResource(R.color.colorPrimary);
            title.setTextColor(getResources().getColor(R.color.white));
            time.setTextColor(getResources().getColor(R.color.white));
            content.setTextColor(getResources().getColor(R.color.white));
            // The saved date goes into content, the same view that datePicker writes to and tests
            // on dismiss.
            content.setText(imageBean.time);
            if (et != null) {
                et.setText(imageBean.value);
                et.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (pickDate) {
            rl.setBackgroundResource(R.color.colorPrimary);
            title.setTextColor(getResources().getColor(R.color.white));
            time.setTextColor(getResources().getColor(R.color.white));
            content.setTextColor(getResources().getColor(R.color.white));
            // content is passed twice: once as the view that receives the date and once as the
            // row's third label. The dismiss check reads the first, so both must be the same view
            // for a cancel to reset the row.
            datePicker(content, imageBean, rl, title, time, content, et, is);
        } else {
            // The clearing branch also wipes the note. It does not touch the flag or getList,
            // which the caller handles.
            rl.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.black));
            time.setTextColor(getResources().getColor(R.color.black));
            content.setTextColor(getResources().getColor(R.color.black));
            if (et != null) {
                et.setText("");
            }
            content.setText("");
        }
    }


    /**
     * 日期选择
     */
    private void datePicker(TextView textView, ImageBean imageBean, RelativeLayout rl, TextView title, TextView text, TextView content, TextView et, int is) {
        // The picker opens on today's date from the device calendar.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. Numbers are not zero-padded,
                // so month index 0 and day 5 end the string in -1-5.
                String format = year + "-" + (month + 1) + "-" + dayOfMonth;
                imageBean.time = format;
                textView.setText(format);
                // Only the last row passes a note view, so only it waits for the note dialog
                // before its bean enters getList. The other rows add the bean at once.
                if (et != null) {
                    initDialog(imageBean, rl, title, text, content, et, is);
                } else {
                    // A successful pick adds the bean once. The flag set in onClick routes the
                    // next tap on this row to the deselect branch, which removes the bean again.
                    getList.add(imageBean);
                }
            }
        }, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH));
        dialog.show();
        // The listener is set after show, but it still runs on any later close, whether a date was
        // picked or the dialog was cancelled. A pick writes the date text in onDateSet first, so
        // the row reverts only when no date text was written.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reverts the row to the same white and black style as setTextStyle's clearing
                // branch. getList needs no change, since no bean was added on this path.
                if ("".equals(textView.getText())) {
                    rl.setBackgroundResource(R.color.white);
                    title.setTextColor(getResources().getColor(R.color.black));
                    text.setTextColor(getResources().getColor(R.color.black));
                    content.setTextColor(getResources().getColor(R.color.black));
                    if (et != null) {
                        et.setText("");
                    }
                    content.setText("");
                    clearRowSelected(is);
                }
            }
        });
    }

    /**
     * 自定义提示框
     */
    private void initDialog(ImageBean ib, RelativeLayout rl, TextView tv1, TextView tv2, TextView tv3, TextView tv4, int is) {
        // Asks for the last row's note after its date is set. tv1 to tv3 are the row's title, time
        // and content views, and tv4 is the note view. The outcome is decided in the dismiss
        // listener, not in the button handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请注明内容");
        View view = View.inflate(this, R.layout.dialog, null);
        builder.setView(view);
        final EditText et = (EditText) view.findViewById(R.id.content_et);
        et.setText(ib.value);
        // Puts the cursor after any earlier note. A null value falls back to position 0.
        et.setSelection(ib.value != null ? ib.value.length() : 0);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button stores the trimmed text and closes the dialog, which then
                // runs the dismiss listener below.
                ib.value = et.getText().toString().trim();
                tv4.setText(et.getText().toString().trim());
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every close runs this check, including back or a tap outside, so a typed
                // non-empty note is kept even without pressing the button. An empty or all-space
                // note undoes the whole selection, including the date already shown.
                if ("".equals(et.getText().toString().trim())) {
                    rl.setBackgroundResource(R.color.white);
                    tv1.setTextColor(getResources().getColor(R.color.black));
                    tv2.setTextColor(getResources().getColor(R.color.black));
                    tv3.setTextColor(getResources().getColor(R.color.black));
                    if (tv4 != null) {
                        tv4.setText("");
                    }
                    tv3.setText("");
                    clearRowSelected(is);
                    // Keeps the bean out of getList when the note is empty. On a fresh pick the
                    // bean has not been added yet.
                    getList.remove(ib);
                } else if (tv4 != null) {
                    ib.value = et.getText().toString().trim();
                    tv4.setText(et.getText().toString().trim());
                    tv4.setTextColor(getResources().getColor(R.color.white));
                    // This add is the only way a user tap puts the last row's bean into getList,
                    // once per note dialog that closes with text.
                    getList.add(ib);
                }
            }
        });
        dialog.show();
    }

    /**
     * 将对应控件的选中状态置为false
     *
     * @param row
     */
    private void clearRowSelected(int row) {
        // Maps the row index, passed down through setTextStyle, datePicker and initDialog, back to
        // its flag. An index outside 1 to 10 changes nothing. Only the flag is cleared, so views
        // and getList are left to the caller.
        if (row == 1) {//全腹部CT
            abdomenCtSelected = false;
        } else if (row == 2) {//全腹部MRI
            abdomenMriSelected = false;
        } else if (row == 3) {//盆腔CT
            pelvicCavityCtSelected = false;
        } else if (row == 4) {//盆腔MRI
            pelvicCavityMriSelected = false;
        } else if (row == 5) {//胸部CT
            chestCtSelected = false;
        } else if (row == 6) {//胸部MRI
            chestMriSelected = false;
        } else if (row == 7) {//PET-CT
            petCtSelected = false;
        } else if (row == 8) {//头颅MR/增强CT
            headMrCtSelected = false;
        } else if (row == 9) {//骨扫描
            boneScanSelected = false;
        } else if (row == 10) {//其他
            otherSelected = false;
        }
    }


}
