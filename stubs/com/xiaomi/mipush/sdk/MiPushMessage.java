// Stands in for com.xiaomi.mipush.sdk.MiPushMessage of the Xiaomi push SDK (no Maven artifact): a
// push message's content, extras, alias and topic (with setters, for whoever builds one).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {

    private String content;
    private Map<String, String> extra = new HashMap<>();
    private String alias;
    private String topic;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "content={" + content + "}, alias={" + alias + "}, topic={" + topic + "}, extra={" + extra + "}";
    }
}
