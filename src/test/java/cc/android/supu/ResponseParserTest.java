/*
 * Feeds ResponseParser.parseByType hand-built JSON envelopes with type 7, which these tests cast
 * to a ResultSingleBean holding a UserBean. They check the returned code and message, and whether
 * the data fields reach the bean.
 */
package cc.android.supu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.testhost.SupuTestRunner;

/** The envelope rule every screen rests on: "0" carries data, any other code carries the server's message. */
@RunWith(SupuTestRunner.class)
public class ResponseParserTest {

    @Test
    public void successfulAnswerParsesItsDataIntoTheBean() throws Exception {
        // The code "0" with an empty message is the success case whose data object must be mapped
        // into the bean.
        ResultBean result = ResponseParser.parseByType(new JSONObject(
                "{\"errorCode\":\"0\",\"message\":\"\",\"data\":{\"userId\":\"u1\",\"account\":\"alice\"}}"), 7);
        assertEquals("0", result.getRetCode());
        UserBean user = (UserBean) ((ResultSingleBean) result).getRetObj();
        assertEquals("u1", user.getUserId());
        assertEquals("alice", user.getAccount());
    }

    @Test
    public void failureCodeKeepsTheServersMessageAndNoData() throws Exception {
        ResultBean result = ResponseParser.parseByType(new JSONObject(
                "{\"errorCode\":\"1\",\"message\":\"wrong password\",\"data\":{\"userId\":\"u1\"}}"), 7);
        assertEquals("1", result.getRetCode());
        assertEquals("wrong password", result.getRetMessage());
        UserBean user = (UserBean) ((ResultSingleBean) result).getRetObj();
        // Accepts either no bean at all or a bean whose userId was left unset, as long as the
        // failed answer's data is not mapped.
        assertNull(user == null ? null : user.getUserId());
    }
}
