package com.pribedor.ancillary.model.dto.policy_issue.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyDocumentsType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyDocumentsType", propOrder = {
        "policyScheduleDownload"
})
public class PolicyDocuments implements Serializable {

    // This is the only child element. The string is stored as received and is null when the
    // element is absent; this class does no download or format check.
    @XmlElement(name = "PolicyScheduleDownload")
    protected String policyScheduleDownload;

    /**
     * 获取policyScheduleDownload属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPolicyScheduleDownload() {
        return policyScheduleDownload;
    }

    /**
     * 设置policyScheduleDownload属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPolicyScheduleDownload(String value) {
        this.policyScheduleDownload = value;
    }

}
