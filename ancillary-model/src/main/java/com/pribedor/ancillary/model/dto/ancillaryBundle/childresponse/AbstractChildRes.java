/*
 * Base type for one supplier response inside an ancillary bundle, where each subclass fixes its
 * item type and adds its own payloads. When Gson reads a value declared as this type, the adapter
 * named below picks the concrete class from the stored class name. So each subclass must pass its
 * own class to the constructor, and its name must start with this package's prefix.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse;

import com.google.gson.annotations.JsonAdapter;
import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(value = "AncillaryBundle与供应商交互快照")
/** 添加抽象类,使用自定义序列化器 进行实际类型的反序列化 */
@JsonAdapter(AbstractChildResJsonDeserializer.class)
public abstract class AbstractChildRes<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 此属性记录实际类型的类名,
     * 在json反序列化时会使用此属性值找到实际类型
     */
    private String useJSONSubClass;
    @ApiModelProperty("子增值类型")
    private ServiceBundleItemTypeEnum type;
    @ApiModelProperty("子增值价格")
    private BigDecimal price;
    private String currency;

    /**
     * T is the subclass itself, so useJSONSubClass is that class's full name; a null class throws
     * NullPointerException at getName.
     */
    public AbstractChildRes(Class<T> useJSONSubClass, ServiceBundleItemTypeEnum type,
                            BigDecimal price, String currency) {
        this.useJSONSubClass = useJSONSubClass.getName();
        this.type = type;
        this.price = price;
        this.currency = currency;
    }

    public String getUseJSONSubClass() {
        return useJSONSubClass;
    }

    public ServiceBundleItemTypeEnum getType() {
        return type;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * The subclasses shown return their stored order response here, or null where they keep none.
     */
    public abstract String getChildTypeOrderNo();
}
