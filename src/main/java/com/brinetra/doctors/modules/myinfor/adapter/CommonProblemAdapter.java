/*
 * Puts each DataBean's question and answer text into a row of item_common_problem, with
 * CommonAdapter holding the list.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.CommonProblemBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

/**
 * 常见问题列表：每行显示问题和回答
 */
public class CommonProblemAdapter extends CommonAdapter<CommonProblemBean.DataBean> {

    public CommonProblemAdapter(Context context, List<CommonProblemBean.DataBean> mDatas) {
        super(context, mDatas, R.layout.item_common_problem);
    }

    @Override
    protected void convert(ViewHolderHelper helper, CommonProblemBean.DataBean item, int position) {
        TextView question = helper.getView(R.id.problem_question);
        TextView answer = helper.getView(R.id.problem_answer);
        question.setText(item.question);
        answer.setText(item.answer);
    }

    /**
     * Returns the live list, not a copy, so changes to it change the rows.
     */
    public List<CommonProblemBean.DataBean> getDatas() {
        return mDatas;
    }

    /**
     * 换成新一页的数据（刷新时用）
     */
    public void setDatas(List<CommonProblemBean.DataBean> datas) {
        // Replaces only the list reference; the passed list is kept as given and no redraw is
        // started here.
        mDatas = datas;
    }
}
