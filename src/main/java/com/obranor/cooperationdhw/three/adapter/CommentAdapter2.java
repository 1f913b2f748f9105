/*
 * Shows a list of comments in a RecyclerView and lets the signed-in user delete their own. Binding
 * fills each row from the shared list and shows the delete control only when the comment's user id
 * equals the stored USERID preference. A delete click records the row index in selectedPosition,
 * then deleteComment sends the request through RequestDispatcher. Its callback finds the comment
 * again and hands a success to the adapter's own onSuccess, which removes that row and notifies
 * the view. A failure shows a toast. The list passed to the constructor is held directly, so
 * changes made to it elsewhere show up here.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class CommentAdapter2 extends RecyclerView.Adapter implements AttachCallback {
    /**
     * The same list object the caller passed in; onSuccess removes rows from it in place.
     */
    private List<GCLTBean> comments;
    private Context context;
    /**
     * Index of the row whose delete was last clicked. Each delete request keeps its own comment and
     * sets this to that comment's current index before onSuccess reads it.
     */
    private int selectedPosition;

    public CommentAdapter2(List<GCLTBean> list, Context context) {
        this.comments = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CommentHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_item, parent, false);
        return new CommentHolder(v);
    }

    /**
     * position is the index at bind time. The click listener keeps it, so it names whatever row
     * held that index when this holder was last bound.
     */
    public void bindHolder(CommentHolder holder, final int position) {
        holder.nameView.setText(comments.get(position).getUser());
        holder.contentView.setText(comments.get(position).getContent());
        holder.timeView.setText(comments.get(position).getTime());

        // only the author of a comment may delete it
        if (TextUtils.equals(comments.get(position).getUser_id(), Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""))) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        // The listener is set on every row, including rows where the delete control is hidden.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is stored before the request, so that deleteComment keeps this row's
                // comment for its reply.
                selectedPosition = position;
                deleteComment(comments.get(position).getId(), comments.get(position).getComment_id());
            }
        });
    }

    /**
     * The row's getId() arrives as comment_reply_id and its getComment_id() as module_id, and both
     * go into the request map together with the action name.
     */
    private void deleteComment(String comment_reply_id, String module_id) {
        Map<String, String> omap = HttpClient.paramsCommentId("App.Comment_ReplyCURD.Delete", module_id, comment_reply_id);
        // The reply removes the comment this request was sent for, wherever it is now; a comment
        // that is no longer listed is left alone.
        final GCLTBean comment = comments.get(selectedPosition);
        // 10056 is the same value onSuccess compares requestAction with, so a result carrying any
        // other action changes nothing there.
        RequestDispatcher.getInstance().dispatch(context, omap, new AttachCallback() {
            @Override
            public void onSuccess(CallBackResult callBackResult) {
                // For example, if a delete is sent for the comment at index 2 and the row at index
                // 0 is removed before the reply arrives, indexOf now finds the comment at 1, and 1
                // is the index onSuccess removes.
                selectedPosition = comments.indexOf(comment);
                if (selectedPosition >= 0) {
                    CommentAdapter2.this.onSuccess(callBackResult);
                }
            }

            @Override
            public void onFailure(CallBackResult callBackResult) {
                // A failure goes straight to the adapter's toast and leaves the list untouched.
                CommentAdapter2.this.onFailure(callBackResult);
            }
        }, 10056, 1, 0);
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contentView;
        TextView timeView;
        TextView deleteView;

        public CommentHolder(View item) {
            super(item);
            nameView = item.findViewById(R.id.pl_item_name);
            contentView = item.findViewById(R.id.pl_item_content);
            timeView = item.findViewById(R.id.pl_item_time);
            deleteView = item.findViewById(R.id.pl_item_delete);
        }
    }

    /**
     * Reached from the request callback above after it has set selectedPosition to an index of 0
     * or more.
     */
    @Override
    public void onSuccess(CallBackResult callBackResult) {
        if (callBackResult.requestAction == 10056 && callBackResult.success) {
            // drop the deleted comment and refresh the rows after it
            comments.remove(selectedPosition);
            notifyItemRemoved(selectedPosition);
            // Deleting the last row leaves nothing after it to refresh. Otherwise the following
            // rows are rebound so their click listeners capture their new indices. For example,
            // deleting index 2 of 5 leaves 4 rows and refreshes indices 2 and 3.
            if (selectedPosition != comments.size()) {
                notifyItemRangeChanged(selectedPosition, comments.size() - selectedPosition);
            }
        }
    }

    @Override
    public void onFailure(CallBackResult callBackResult) {
        // The message is fixed, and the CallBackResult is not read.
        ToastUtils.show("删除失败，请检查网络后重试");
    }
}
