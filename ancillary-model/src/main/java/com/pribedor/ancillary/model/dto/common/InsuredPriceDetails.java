/*
 * Wraps the repeated InsuredPriceDetail elements of the InsuredPriceDetailsType for JAXB XML
 * binding.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsuredPriceDetailsType", propOrder = {
        "insuredPriceDetail"
})
public class InsuredPriceDetails implements Serializable {
    @XmlElement(name = "InsuredPriceDetail")
    protected List<InsuredPriceDetail> insuredPriceDetail;

    // Creates an empty list on the first call when none was unmarshalled, so callers add entries
    // to the returned live list; there is no setter.
    public List<InsuredPriceDetail> getInsuredPriceDetail() {
        if (insuredPriceDetail == null) {
            insuredPriceDetail = new ArrayList<>();
        }
        return insuredPriceDetail;
    }

}
