package com.obranor.cooperationdhw.three;

import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's rules that the plaza's screens rest on, asked as the screens ask them. */
public class CommunityServerTest extends AppTest {

    private CallBackResult call(Map<String, String> params, int code) throws Exception {
        CallBackResult[] reply = new CallBackResult[1];
        RequestDispatcher.getInstance().dispatch(RuntimeEnvironment.getApplication(), params, new AttachCallback() {
            @Override
            public void attachView(CallBackResult result) {
                reply[0] = result;
            }
        }, code, 1, 0);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @SuppressWarnings("unchecked")
    private GCLTBean post(String id) throws Exception {
        for (GCLTBean post : (List<GCLTBean>) call(HttpClient.paramsListPage("App.Comment_CURD.Get_list", AppConfig.appId, 1), 10052).obj) {
            if (post.getId().equals(id)) {
                return post;
            }
        }
        return null;
    }

    @Test
    public void onlyTheAuthorDeletesAndLikesAreEachUsersOwn() throws Exception {
        loggedIn();
        CallBackResult refused = call(HttpClient.paramsServiceIdToken("App.Comment_CURD.Delete", "1017"), 10054);
        assertFalse(refused.success);
        assertEquals("只能删除自己的内容", refused.errInfo);
        assertFalse(call(HttpClient.paramsCommentId("App.Comment_ReplyCURD.Delete", "1017", "2001"), 10056).success);
        // a reply is deleted only under its own post
        assertFalse(call(HttpClient.paramsCommentId("App.Comment_ReplyCURD.Delete", "1016", "2003"), 10056).success);
        assertTrue(call(HttpClient.paramsCommentId("App.Comment_ReplyCURD.Delete", "1017", "2003"), 10056).success);

        assertTrue(call(HttpClient.paramsServiceIdToken("App.Comment_CURD.New_laud", "1016"), 10060).success);
        assertEquals("1", post("1016").getIslaud());
        assertEquals("2", post("1016").getLaud());
        assertEquals("16", post("1017").getReply_num());
        Preferences.getInstance().put(Preferences.PrefKey.USERTOKEN, "stale");
        assertEquals("0", post("1016").getIslaud());
        assertEquals("2", post("1016").getLaud());
        CallBackResult guest = call(HttpClient.paramsCommentContent("App.Comment_CURD.Add", AppConfig.appId, "新帖"), 10053);
        assertFalse(guest.success);
        assertEquals("请先登录", guest.errInfo);
    }

    @Test
    public void deletingAPostTakesItsRepliesAndLikes() throws Exception {
        loggedIn();
        assertTrue(call(HttpClient.paramsCommentIdContent("App.Comment_ReplyCURD.Add", "1015", "沙发"), 10057).success);
        assertTrue(call(HttpClient.paramsServiceIdToken("App.Comment_CURD.New_laud", "1015"), 10060).success);
        assertTrue(call(HttpClient.paramsServiceIdToken("App.Comment_CURD.Delete", "1015"), 10054).success);
        assertFalse(server.seed.getJSONArray("replies").toJSONString().contains("1015"));
        assertFalse(server.seed.getJSONArray("lauds").toJSONString().contains("1015"));
        assertFalse(call(HttpClient.paramsCommentPage("App.Comment_ReplyCURD.Get_list", "1015", 1), 10055).success);
    }
}
