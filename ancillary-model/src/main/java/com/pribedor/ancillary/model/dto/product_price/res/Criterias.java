package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * The sale criteria of a product, one Criteria element of text each.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CriteriasType", propOrder = {
        "criteria"
})
public class Criterias implements Serializable {

    @XmlElement(name = "Criteria")
    protected List<String> criteria;
}
