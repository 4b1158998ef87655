// Stand-in for the analytics timing builder, kept under its shrunk name.
package com.google.android.gms.a;

public class k extends g {
    public k() {
        fields.put("type", "timing");
    }

    public k b(String category) {
        fields.put("category", category);
        return this;
    }

    public k a(long value) {
        fields.put("value", String.valueOf(value));
        return this;
    }

    public k a(String label) {
        fields.put("label", label);
        return this;
    }
}
