/*
 * Carries a business payload together with an AncillaryResultEnum status, built mostly through
 * static success and error factories. Success and the numeric code are both read from the stored
 * enum, and a null enum counts as FAILURE. Numeric codes passed to error(int) or
 * setBusinessResultCode are looked up in the enum, and a null lookup falls back to FAILURE.
 */
package com.pribedor.ancillary.model;

import com.gloryfares.framework.core.runtime.CommonResult;
import com.pribedor.ancillary.model.enums.AncillaryResultEnum;

import java.util.Objects;

public class AncillaryResult<B> extends CommonResult<B> {

    private AncillaryResultEnum ancillaryResultEnum;

    /**
     * Leaves the status null, which isSuccess and getBusinessResultCode read as failure until a
     * status is set.
     */
    public AncillaryResult() {
        super();
    }

    /**
     * Chains to the status-only constructor first, then stores the payload in the inherited
     * businessObject field.
     */
    private AncillaryResult(AncillaryResultEnum ancillaryResultEnum, B data) {
        this(ancillaryResultEnum);
        super.businessObject = data;
    }
    private AncillaryResult(AncillaryResultEnum ancillaryResultEnum) {
        this.ancillaryResultEnum = ancillaryResultEnum;
    }

    public static <B> AncillaryResult<B> success() {
        return new AncillaryResult<B>(AncillaryResultEnum.SUCCESS);
    }

    public static <B> AncillaryResult<B> success(B data) {
        return new AncillaryResult<B>(AncillaryResultEnum.SUCCESS, data);
    }

    public static <B> AncillaryResult<B> error() {
        return new AncillaryResult<B>(AncillaryResultEnum.FAILURE);
    }

    public static <B> AncillaryResult<B> error(AncillaryResultEnum ancillaryResultEnum) {
        return new AncillaryResult<B>(ancillaryResultEnum);
    }

    public static <B> AncillaryResult<B> error(int resultCode) {
        AncillaryResultEnum ancillaryResultEnum = AncillaryResultEnum.valueOf(resultCode);
        // A null lookup result is turned into FAILURE, so this factory never builds a result with
        // a null status.
        if(Objects.isNull(ancillaryResultEnum)) {
            ancillaryResultEnum = AncillaryResultEnum.FAILURE;
        }
        return new AncillaryResult<B>(ancillaryResultEnum);
    }

    @Override
    public boolean isSuccess() {
        if(Objects.isNull(ancillaryResultEnum)) {
            return false;
        }
        return ancillaryResultEnum.isSuccess();
    }

    @Override
    public int getBusinessResultCode() {
        if(Objects.isNull(ancillaryResultEnum)) {
            return AncillaryResultEnum.FAILURE.getCode();
        }
        return ancillaryResultEnum.getCode();
    }

    @Override
    public void setBusinessResultCode(int businessResultCode) {
        // Uses the same fallback as error(int), so setting a code always leaves a non-null status.
        ancillaryResultEnum = AncillaryResultEnum.valueOf(businessResultCode);
        if(Objects.isNull(ancillaryResultEnum)) {
            ancillaryResultEnum = AncillaryResultEnum.FAILURE;
        }
    }

    public AncillaryResultEnum getInfraResultEnum() {
        return ancillaryResultEnum;
    }

    /**
     * Unlike setBusinessResultCode, this stores its argument as given, including null.
     */
    public void setInfraResultEnum(AncillaryResultEnum ancillaryResultEnum) {
        this.ancillaryResultEnum = ancillaryResultEnum;
    }

}
