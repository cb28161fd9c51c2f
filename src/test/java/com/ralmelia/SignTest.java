package com.ralmelia;

import com.ralmelia.bean.Msagebean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;

import org.junit.Test;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

/** The server accepts what GlobalParams signs and nothing else. */
public class SignTest extends ScreenTest {

    private static TreeMap<String, String> messages(String page) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", "1");
        map.put("category", "0");
        map.put("count", "10");
        map.put("page", page);
        return map;
    }

    @Test
    public void aSignedCallIsAnsweredAndAChangedOneRefused() {
        TreeMap<String, String> map = messages("2");
        map.put("sign", GlobalParams.encrypt(map));
        Base2Result<Msagebean> last = ApiManager.getService().getList(map).toBlocking().first();
        assertEquals("0", last.code);
        assertEquals(5, last.data.size());
        assertEquals(3, last.pageCount);

        TreeMap<String, String> changed = messages("0");
        changed.put("sign", map.get("sign"));
        assertEquals("1001", ApiManager.getService().getList(changed).toBlocking().first().code);
    }
}
