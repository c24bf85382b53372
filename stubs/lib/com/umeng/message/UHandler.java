// Stand-in for the Umeng push SDK's message handler (UHandler): receives each delivered message body.
package com.umeng.message;

public interface UHandler {
    void handleMessage(String messageBody);
}
