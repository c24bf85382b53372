/*
 * Binds the activity's shared comments list to a list of review rows. Each row shows the comment
 * text with any follow-up and reply appended, plus the phone, time, score and rating, and a reply
 * button for unanswered comments. Row views are reused through an EvaluateViewHolder stored as the
 * view tag. Every bind attaches a fresh ReplyClickListener tied to that row's index and view.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylavan.ecoach.R;

class EvaluateAdapter extends BaseAdapter
{
    final EvaluateActivity activity;
    /**
     * Holds only the holder of the row bound most recently; getView reassigns it on every call.
     */
    EvaluateViewHolder viewHolder;

    @Override
    public int getCount()
    {
        return activity.comments.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new row is inflated only when the list passes no view to recycle. Otherwise the holder
        // is read back from the tag.
        if(view == null)
        {
            viewHolder = new EvaluateViewHolder(activity);
            view = View.inflate(activity, R.layout.judge_list_item, null);
            viewHolder.contentView = (TextView)view.findViewById(R.id.judge_listitem_content);
            viewHolder.studentNameView = (TextView)view.findViewById(R.id.judge_listitem_stuname);
            viewHolder.ratingBar = (RatingBar)view.findViewById(R.id.ratingbar);
            viewHolder.scoreView = (TextView)view.findViewById(R.id.per_score);
            viewHolder.timeView = (TextView)view.findViewById(R.id.judge_listitem_time);
            viewHolder.replyView = (TextView)view.findViewById(R.id.judge_listitem_reply);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (EvaluateViewHolder)view.getTag();
        }
        // Example: content "Good", a follow-up "More" and no reply give "Good", two newlines, the
        // follow-up label and "More", with hasComment true and hasReply false. The flags tell
        // highlightLabels which labels are present.
        StringBuffer body = new StringBuffer();
        body.append(((EvaluateInfo)activity.comments.get(i)).getContent());
        boolean hasComment;
        boolean hasReply;
        if(((EvaluateInfo)activity.comments.get(i)).getContentPlus() != null && !((EvaluateInfo)activity.comments.get(i)).getContentPlus().isEmpty())
        {
            body.append("\n\n\u8ffd\u8bc4\uff1a" + ((EvaluateInfo)activity.comments.get(i)).getContentPlus());
            hasComment = true;
        } else
        {
            hasComment = false;
        }
        if(((EvaluateInfo)activity.comments.get(i)).getContentReview() != null && !((EvaluateInfo)activity.comments.get(i)).getContentReview().isEmpty())
        {
            body.append("\n\n\u56de\u590d\uff1a" + ((EvaluateInfo)activity.comments.get(i)).getContentReview());
            hasReply = true;
        } else
        {
            hasReply = false;
        }
        viewHolder.contentView.setText(activity.highlightLabels(body.toString(), hasComment, hasReply));
        viewHolder.studentNameView.setText(((EvaluateInfo)activity.comments.get(i)).getPhone());
        viewHolder.timeView.setText(((EvaluateInfo)activity.comments.get(i)).getContentTime());
        // The score is a double, so a score of 4 shows as "4.0" before the one-character unit.
        viewHolder.scoreView.setText(activity.colorSuffix(((EvaluateInfo)activity.comments.get(i)).getScore() + "\u5206", 1));
        viewHolder.ratingBar.setRating((float)((EvaluateInfo)activity.comments.get(i)).getScore());
        // the reply button is only offered for comments not yet answered
        if(((EvaluateInfo)activity.comments.get(i)).getContentReview() == null || ((EvaluateInfo)activity.comments.get(i)).getContentReview().isEmpty())
            viewHolder.replyView.setVisibility(View.VISIBLE);
        else
            viewHolder.replyView.setVisibility(View.GONE);
        viewHolder.replyView.setOnClickListener(new ReplyClickListener(this, i, view));
        return view;
    }

    EvaluateAdapter(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
