package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

/**
 * One BaseAmount or TaxAmount of a PriceDetail: the amount as text, named by its Type and Name
 * attributes.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailParamType", propOrder = {
        "value"
})
public class PriceDetailParam implements Serializable {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "Type")
    protected String type;
    @XmlAttribute(name = "Name")
    protected String name;
}
