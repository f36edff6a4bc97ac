// Stand-in for the company MQ framework: the topic and tag expression a consumer subscribes to.
package com.gloryfares.framework.mq;

import lombok.Data;

@Data
public class TopicTagAssemble {
    private String topic;
    private String tag;
}
