/*
 * Declares the voucher operations offered over Dubbo. Each call wraps its answer in
 * VoucherActionResult, whose type argument is the payload, or Void where a call returns no
 * payload. Most calls take one request object. recreateVoucher, findFinalPaidVoucherBizOrder and
 * findVoucher each take a single order number or voucher code, and the lookup by from-order takes
 * two arguments.
 */
package com.pribedor.ancillary.service;

import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.ancillary.model.VoucherActionResult;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherPopUpBox;
import com.pribedor.ancillary.model.req.ApplyVoucherRequest;
import com.pribedor.ancillary.model.req.BindVoucherRequest;
import com.pribedor.ancillary.model.req.CheckVoucherRequest;
import com.pribedor.ancillary.model.req.CloseVoucherRequest;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.ancillary.model.req.NotificationVoucherRequest;
import com.pribedor.ancillary.model.req.PopUpVoucherRequest;
import com.pribedor.ancillary.model.req.UnBindVoucherRequest;
import com.pribedor.ancillary.model.req.UserActionRequest;

import java.util.List;

/**
 * 优惠券操作, Dubbo service
 */
public interface VoucherActionService {

    VoucherActionResult<VoucherBox> createVoucher(CreateVoucherRequest request);

    VoucherActionResult<Void> closeVoucher(CloseVoucherRequest request);

    VoucherActionResult<VoucherBizOrderBox> checkVoucher(CheckVoucherRequest request);

    VoucherActionResult<VoucherPopUpBox> popUpVoucher(PopUpVoucherRequest request);

    VoucherActionResult<VoucherBizOrderBox> bindVoucher(BindVoucherRequest request);

    VoucherActionResult<Void> unBindVoucher(UnBindVoucherRequest request);

    VoucherActionResult<Void> applyVoucher(ApplyVoucherRequest request);

    /**
     * Takes only the business order number and answers a String rather than the VoucherBox that
     * createVoucher answers.
     */
    VoucherActionResult<String> recreateVoucher(String bizOrderNo);

    VoucherActionResult<Void> notification(NotificationVoucherRequest request);

    VoucherActionResult<VoucherBizOrderBox> findFinalPaidVoucherBizOrder(String bizOrderNo);

    VoucherActionResult<VoucherBox> findVoucher(String voucherCode);

    /**
     * Takes the from-order number and a VoucherScenarioEnum type together; the answer is a list,
     * so one pair can yield several vouchers.
     */
    VoucherActionResult<List<VoucherBox>> findVoucherByFromBizOrderNoAndVoucherType(String fromBizOrderNo, VoucherScenarioEnum type);

    VoucherActionResult<Void> sendUserAction(UserActionRequest request);
}
