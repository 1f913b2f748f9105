/*
 * Binds GCLTBean comments to rows of R.layout.gclt_item. Each row shows author, time, text, reply
 * and like counts, a delete button on the current user's own comments, and a follow button
 * whenever a followed list is present. A follow tap goes to the FollowListener the caller set, and
 * a reply tap opens PlActivity. Logged-out users who tap follow, reply or like are sent to
 * LoginActivity instead. Delete, like and unlike taps store the row in position and send requests
 * with actions 10054, 10060 and 10061 through RequestDispatcher, with this adapter as the
 * callback; attachView then changes the shared list at that position and notifies the
 * RecyclerView.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.activity.PlActivity;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 评论列表
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> implements AttachCallback {

    /**
     * Row index of the latest delete or like tap. attachView reads it when a reply arrives, so
     * only one pending row is tracked at a time.
     */
    private int position;

    /**
     * Receives follow and unfollow taps; the adapter itself never changes followedComments in
     * response.
     */
    private FollowListener followListener;

    private List<GCLTBean> comments;
    private Context context;

    /**
     * When null, every follow button is GONE. When non-null, each row's button state comes from
     * matching ids against this list.
     */
    private List<GCLTBean> followedComments;

    /**
     * Use this constructor when follow buttons should appear; the other constructor leaves
     * followedComments null.
     */
    public CommentAdapter(List<GCLTBean> comments, Context context, List<GCLTBean> followedComments) {
        this.comments = comments;
        this.context = context;
        this.followedComments = followedComments;
    }

    /**
     * 更新数据
     *
     * @param comments 评论列表
     * @param followedComments 关注列表
     */
    public void updateData(List<GCLTBean> comments, List<GCLTBean> followedComments) {
        // Both references are replaced and every row is rebound. This is how a follow change made
        // by the listener reaches the button text and icon, and passing null for followedComments
        // hides all follow buttons.
        this.comments = comments;
        this.followedComments = followedComments;
        notifyDataSetChanged();
    }


    /**
     * followedComments stays null here, so onBindViewHolder hides the follow button on every row.
     */
    public CommentAdapter(List<GCLTBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    /**
     * 点击关注时通知监听器，isFollowing为1表示关注，0表示取消关注
     */
    public interface FollowListener {
        /**
         * position is the adapter row at bind time. The button changes only after the caller
         * updates the data and the row is rebound, for example through updateData.
         */
        void onFollowChanged(int position, int isFollowing);
    }

    /**
     * 设置关注通知监听器
     *
     * @param listener 监听器
     */
    public void setFollowListener(FollowListener listener) {
        this.followListener = listener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the parent's context, with attachToRoot false so that the
        // RecyclerView adds them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gclt_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        // 评论用户名字
        holder.nameView.setText(comments.get(position).getUser());
        // 评论时间
        holder.timeView.setText(comments.get(position).getTime());
        // 显示删除按钮
        if (TextUtils.equals(comments.get(position).getUser_id(), Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""))) {
            // INVISIBLE rather than GONE keeps the delete button's space, so own and other rows
            // line up the same way.
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.INVISIBLE);
        }
        // 评论文字内容
        holder.contentView.setText(comments.get(position).getContent());
        // 回复数量
        holder.replyCountView.setText(comments.get(position).getReply_num());

            //如果有关注列表数据，循环判断
        if (followedComments != null) {
            holder.followView.setVisibility(View.VISIBLE);
            // The loop matches comment ids one by one. On a match it shows the followed icon and
            // text, then breaks. A non-match resets the button only at the last index, so the
            // reset runs once. For example, with followed ids [7, 9], comment 9 matches at i=1,
            // while comment 5 fails at i=1, the last index, and is reset. The reset is needed
            // because a recycled holder may still show the state of an earlier row.
            for (int i = 0; i < followedComments.size(); i++) {
                //若列表的id等于当前item的id，则显示已关注
                if (followedComments.get(i).getId().equals(comments.get(position).getId())) {
                    holder.followView.setSelected(true);
                    Drawable followIcon = context.getResources().getDrawable(R.drawable.ht_ygz);
                    // setCompoundDrawables draws a drawable at its own bounds, so the bounds are
                    // set to the drawable's minimum size first.
                    followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                    holder.followView.setCompoundDrawables(followIcon, null, null, null);
                    holder.followView.setText("已关注");
                    break;
                } else {//若不等，且到数组最后一位还不等，则为关注，重置
                    if (i == followedComments.size() - 1) {
                        holder.followView.setSelected(false);
                        Drawable followIcon = context.getResources().getDrawable(R.drawable.ht_gz);
                        followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                        holder.followView.setCompoundDrawables(followIcon, null, null, null);
                        holder.followView.setText("关注");
                    }
                }
            }

            // An empty followed list skips the loop, so selection and text are reset here, and
            // the icon is cleared, as a new row has none.
            if (followedComments.size()==0){
                holder.followView.setSelected(false);
                holder.followView.setCompoundDrawables(null, null, null, null);
                holder.followView.setText("关注");

            }

        } else {//无关注列表数据则隐藏
            holder.followView.setVisibility(View.GONE);
        }


        // Any islaud value other than "0", including null, is shown as liked.
        if ("0".equals(comments.get(position).getIslaud())) {
            // 未点赞
            holder.likeLayout.setSelected(false);
            holder.likeCountView.setTextColor(context.getResources().getColor(R.color.news_gs));
        } else {
            // 已点赞
            holder.likeLayout.setSelected(true);
            holder.likeCountView.setTextColor(context.getResources().getColor(R.color.more_bg));
        }
        // 赞数量
        holder.likeCountView.setText(comments.get(position).getLaud());
        // The choice between follow (1) and unfollow (0) comes from the button text at tap time,
        // which was set during bind from followedComments.
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                Log.e("TAG", Preferences.getInstance().getString(Preferences.PrefKey.LOGINSTATE, "") + "--" + NetworkUtils.isLoggedIn());

                if (NetworkUtils.isLoggedIn()) {
                    if (holder.followView.getText().equals("关注")) {
                        followListener.onFollowChanged(position, 1);
                    } else {
                        followListener.onFollowChanged(position, 0);
                    }
                }
                //如果未登录，去跳转登录页
                else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除
                CommentAdapter.this.position = position;
                // position is stored before dispatch so that attachView removes the row that was
                // tapped.
                deleteComment(comments.get(position).getId());
            }
        });
        // 评论
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isLoggedIn()) {
                    // The reply screen receives the comment's author, time, text and id as extras;
                    // only logged-in users reach it.
                    context.startActivity(
                            new Intent(context, PlActivity.class)
                                    .putExtra("pl_user", comments.get(position).getUser())
                                    .putExtra("pl_time", comments.get(position).getTime())
                                    .putExtra("pl_content", comments.get(position).getContent())
                                    .putExtra("pl_id", comments.get(position).getId())
                    );
                }
                //如果未登录，去跳转登录页
                else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        //点赞
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isLoggedIn()) {
                    // 点赞
                    CommentAdapter.this.position = position;
                    // The like state at tap time picks the request. Like and unlike send the same
                    // service name and differ only in action id, 10060 or 10061, which tells
                    // attachView which way to move the count.
                    if (comments.get(position).getIslaud().equals("0")) {
                        likeComment(comments.get(position).getId());
                    } else {
                        unlikeComment(comments.get(position).getId());
                    }
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * 删除评论
     *
     * @param id 评论id
     */
    private void deleteComment(String id) {

        Map<String, String> map = HttpClient.paramsServiceIdToken("App.Comment_CURD.Delete", id);//请求参数
        RequestDispatcher.getInstance().dispatch(context,
                map, this, 10054, 1, 0);
    }

    private void likeComment(String id) {

        Map<String, String> map = HttpClient.paramsServiceIdToken("App.Comment_CURD.New_laud", id);//请求参数
        RequestDispatcher.getInstance().dispatch(context,
                map, this, 10060, 1, 0);
    }

    /**
     * Same service and parameters as likeComment. Only action id 10061 marks this as an unlike
     * when the reply reaches attachView.
     */
    private void unlikeComment(String id) {

        Map<String, String> map = HttpClient.paramsServiceIdToken("App.Comment_CURD.New_laud", id);//请求参数
        RequestDispatcher.getInstance().dispatch(context,
                map, this, 10061, 1, 0);
    }

    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView timeView;
        TextView deleteView;
        TextView contentView;
        TextView likeIcon;
        TextView replyCountView;
        TextView likeCountView;
        LinearLayout likeLayout;
        TextView followView;
        LinearLayout replyLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.lt_name);
            timeView = itemView.findViewById(R.id.lt_time);
            deleteView = itemView.findViewById(R.id.lt_delete);
            contentView = itemView.findViewById(R.id.lt_content);
            likeIcon = itemView.findViewById(R.id.lt_dz);
            replyCountView = itemView.findViewById(R.id.lt_pl);
            likeCountView = itemView.findViewById(R.id.lt_dz_num);
            likeLayout = itemView.findViewById(R.id.lt_dz_ll);
            followView = itemView.findViewById(R.id.lt_gz);
            replyLayout = itemView.findViewById(R.id.lt_pl_ll);
        }
    }

    /**
     * 请求成功回调：删除、点赞、取消点赞后更新列表
     */
    @Override
    public void attachView(CallBackResult result) {
        // The reply's requestAction decides the update: 10054 removes the row, 10060 adds a like
        // and 10061 removes one. Each update is applied only when result.success is true.
        if (result.requestAction == 10054) {
            if (result.success) {
                // 更新RecyclerView
                comments.remove(position);
                notifyItemRemoved(position);
                // With 5 items and position 2, 4 items remain and notifyItemRangeChanged receives
                // (2, 2). Removing the last row skips the call.
                if (position != comments.size()) {
                    notifyItemRangeChanged(position, comments.size() - position);
                }
                // FBNUM is read with a default of 0 and stored one lower, so a stored 3 becomes 2
                // after one deletion.
                int fbnum = Preferences.getInstance().getInt(Preferences.PrefKey.FBNUM, 0);
                Preferences.getInstance().putInt(Preferences.PrefKey.FBNUM, fbnum - 1);
            }
        } else if (result.requestAction == 10060) {
            if (result.success) {
                // 更新RecyclerView
                int likeCount = Integer.parseInt(comments.get(position).getLaud());
                // The like count is parsed as an integer, so "12" becomes "13" and islaud becomes
                // "1". notifyItemChanged then rebinds only this row, which updates the selection
                // and text color.
                comments.get(position).setIslaud("1");
                comments.get(position).setLaud(likeCount + 1 + "");
                notifyItemChanged(position);
            }
        } else if (result.requestAction == 10061) {
            if (result.success) {

                // 更新RecyclerView
                int likeCount = Integer.parseInt(comments.get(position).getLaud());
                // The reverse of the like branch: "12" becomes "11", islaud becomes "0", and the
                // row is rebound with the unliked color.
                comments.get(position).setIslaud("0");
                comments.get(position).setLaud(likeCount - 1 + "");
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void detachView(CallBackResult result) {
        // Only delete failures show a toast; failed like and unlike replies leave the row as it
        // was, with no message.
        if (result.requestAction == 10054) {
            ToastUtils.showToast("删除失败，请检查网络后重试");
        }
    }

}
