// Stand-in for the analytics event builder, kept under its shrunk name.
package com.google.android.gms.a;

public class h extends g {
    public h() {
        fields.put("type", "event");
    }

    public h a(String category) {
        fields.put("category", category);
        return this;
    }

    public h b(String action) {
        fields.put("action", action);
        return this;
    }
}
