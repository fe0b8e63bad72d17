// Stand-in for the Umeng push SDK (com.umeng.message, old 1.x/2.x API): the device's push tags, kept in memory.
package com.umeng.message.tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {

    private final Set<String> tags = new LinkedHashSet<String>();

    public synchronized Result add(String... tags) throws Exception {
        this.tags.addAll(Arrays.asList(tags));
        return new Result();
    }

    public synchronized Result delete(String... tags) throws Exception {
        this.tags.removeAll(Arrays.asList(tags));
        return new Result();
    }

    public synchronized List<String> list() throws Exception {
        return new ArrayList<String>(tags);
    }

    public static class Result {
        public final String status = "ok";
    }
}
