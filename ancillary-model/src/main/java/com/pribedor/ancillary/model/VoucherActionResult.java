/*
 * Holds a voucher operation's outcome as a VoucherExceptionEnum plus a message and an optional
 * payload. The constructor is private, so results come only from the static factories. The success
 * factories store Ok and its message. fail(String) variants store Unknown with the caller's
 * message, while fail(type) takes both status and message from the given enum. Success means the
 * stored enum is exactly Ok.
 */
package com.pribedor.ancillary.model;

import com.gloryfares.framework.core.runtime.CommonResult;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;

import java.io.Serializable;

/**
 * @Description: 优惠券操作执行结果
 */
public class VoucherActionResult<B> extends CommonResult<B> implements Serializable
{

    private static final long serialVersionUID = 1L;

    private VoucherExceptionEnum voucherExceptionEnum;

    /**
     * The message and payload go to CommonResult's constructor; only the enum decides success and
     * the result code.
     */
    private VoucherActionResult(VoucherExceptionEnum voucherExceptionEnum, String msg, B businessObject)
    {
        super(msg, businessObject);
        this.voucherExceptionEnum = voucherExceptionEnum;
    }

    public static <B> VoucherActionResult<B> success()
    {
        return new VoucherActionResult<>(VoucherExceptionEnum.Ok, VoucherExceptionEnum.Ok.getMsg(), null);
    }

    public static <B> VoucherActionResult<B> success(B bo)
    {
        return new VoucherActionResult<>(VoucherExceptionEnum.Ok, VoucherExceptionEnum.Ok.getMsg(), bo);
    }

    public static <B> VoucherActionResult<B> fail(String msg)
    {
        return new VoucherActionResult<>(VoucherExceptionEnum.Unknown, msg, null);
    }

    public static <B> VoucherActionResult<B> fail(String msg, B bo)
    {
        return new VoucherActionResult<>(VoucherExceptionEnum.Unknown, msg, bo);
    }

    /**
     * Passing Ok here yields a successful result, since isSuccess only compares against Ok; a null
     * type throws NullPointerException at type.getMsg().
     */
    public static <B> VoucherActionResult<B> fail(VoucherExceptionEnum type)
    {
        return new VoucherActionResult<>(type, type.getMsg(), null);
    }

    /**
     * getter
     * 
     * @return the voucherExceptionEnum
     */
    public VoucherExceptionEnum getVoucherExceptionEnum()
    {
        return voucherExceptionEnum;
    }

    /**
     * 判断执行结果是否成功
     * 
     * @return 是否成功
     */
    @Override
    public boolean isSuccess()
    {
        // Enum constants are singletons, so reference comparison is exact; a null status gives
        // false.
        return (voucherExceptionEnum == VoucherExceptionEnum.Ok);
    }

    /**
     * 获取业务执行结果编码
     * 
     * @return 业务执行结果编码
     */
    @Override
    public int getBusinessResultCode()
    {
        if (voucherExceptionEnum != null)
        {
            return voucherExceptionEnum.getCode();
        }

        return VoucherExceptionEnum.Unknown.getCode();
    }

    // 结果编码由异常枚举决定，此处忽略设置
    @Override
    public void setBusinessResultCode(int businessResultCode)
    {

    }

}
