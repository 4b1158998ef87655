// Stand-in for the analytics hit builder, kept under its shrunk name: a plain screen-view hit.
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class g {
    protected final Map<String, String> fields = new HashMap<String, String>();

    public g() {
        fields.put("type", "screenview");
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
