// Stand-in for the Umeng push SDK's message handler (obfuscated name).
package com.umeng.message;

public interface b_2 {
    void a(String messageBody);
}
