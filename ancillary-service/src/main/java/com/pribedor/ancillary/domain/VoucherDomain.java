/*
 * Runs the voucher lifecycle around business orders: issuing a voucher, reissuing one after an
 * order closes, previewing a discount, binding a voucher to an unpaid payment order, unbinding it,
 * applying it once the payment is paid, and deleting it. Most public methods first take a
 * non-blocking Redisson lock. Check, bind, unbind, apply and close all share one key per voucher
 * code, so they exclude each other for the same code. The service for a business order is picked
 * from a map by the type derived from the order number, and calcVoucherPrice holds the validation
 * and currency math shared by check and bind. A VoucherException passes through unchanged, while
 * any other exception is logged and rethrown as a RuntimeException carrying only its message.
 */
package com.pribedor.ancillary.domain;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.google.common.collect.Maps;
import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.entity.voucher.VoucherBizOrder;
import com.pribedor.airytrip.enums.VoucherBizTypeEnum;
import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherEventEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherContext;
import com.pribedor.ancillary.model.dto.voucher.VoucherPopUpBox;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.model.req.ApplyVoucherRequest;
import com.pribedor.ancillary.model.req.BindVoucherRequest;
import com.pribedor.ancillary.model.req.CheckVoucherRequest;
import com.pribedor.ancillary.model.req.CloseVoucherRequest;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.ancillary.model.req.PopUpVoucherRequest;
import com.pribedor.ancillary.model.req.UnBindVoucherRequest;
import com.pribedor.ancillary.service.VoucherBizOrderService;
import com.pribedor.ancillary.service.VoucherService;
import com.pribedor.ancillary.service.voucher.AbstractBizOrderService;
import com.pribedor.ancillary.util.VoucherConvert;
import com.pribedor.gateway.api.fight.meta.utils.GsonUtils;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.notification.model.VoucherTemplateRequest;
import com.pribedor.notification.model.enums.RobotType;
import com.pribedor.notification.service.DingDingService;
import com.pribedor.notification.service.EmailService;
import com.pribedor.payment.PaymentDetail;
import com.pribedor.payment.PaymentResult;
import com.pribedor.payment.enums.PaymentStatus;
import com.pribedor.payment.service.PaymentFacade;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.util.ByteUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class VoucherDomain {
    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    /**
     * Subtracted from the current epoch second in generateVoucherCode, so the leading part of
     * every code is a shorter decimal number.
     */
    private static final int EpochStart = 1730419200;

    /**
     * Issue lock, one per business order number and scenario. Two requests for the same order and
     * type cannot issue at once, while different types for the same order can.
     */
    private static final String CreateVoucherLock = "VoucherAction:Create:%s:%s";

    /**
     * Reissue lock, keyed by business order number only.
     */
    private static final String RecreateVoucherLock = "VoucherAction:Recreate:%s";

    /**
     * Pop-up lock, keyed by business order number and scenario, like the issue lock but under a
     * separate name.
     */
    private static final String PopUpVoucherLock = "VoucherAction:PopUp:%s:%s";

    /**
     * Shared per-voucher-code key used by checkVoucher, bindVoucher, unBindVoucher, applyVoucher
     * and closeVoucher. Only one of these operations can work on a given code at a time, across
     * all instances that share the Redis server.
     */
    private static final String ResetOrApplyVoucherLock = "VoucherAction:ResetOrApplyVoucherLock:%s";

    /**
     * Decodes the Base64 output back into a String. Base64 output is plain ASCII, so UTF-8 maps
     * each byte to one character.
     */
    private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    @Autowired
    private RedissonClient redissonClient;

    @Autowired
    private ExchangeRateClient exchangeRateClient;

    @Resource
    private VoucherService voucherService;

    @Resource
    private VoucherBizOrderService voucherBizOrderService;

    /**
     * Read only through getPaymentOrder, for payment status, amounts and currencies. With
     * check=false, Dubbo does not require a provider to be up when the application starts.
     */
    @DubboReference(version = "1.0.0", check = false)
    private PaymentFacade paymentFacade;
    
    /**
     * Used only by applyVoucher, to raise an alert when the business order price is not refreshed.
     */
    @DubboReference(version = "1.0.0", check = false)
    private DingDingService dingDingService;
    
    /**
     * Used only by recreateVoucher, to mail the reissued code.
     */
    @DubboReference(version = "1.0.0", check = false)
    private EmailService emailService;

    /**
     * Filled once by the constructor and read only through getBizOrderService. If two services
     * report the same type, the one later in the injected list replaces the earlier one.
     */
    private Map<VoucherBizTypeEnum, AbstractBizOrderService> bizOrderServiceMap = Maps.newHashMap();


    /**
     * Spring injects every AbstractBizOrderService bean here, and each one is indexed by its own
     * getType().
     */
    public VoucherDomain(List<AbstractBizOrderService> abstractBizOrderServices) {
        abstractBizOrderServices.forEach(r -> {
            bizOrderServiceMap.put(r.getType(), r);
        });
    }

    /**
     * Builds a code from the decimal text of (epoch seconds minus EpochStart) followed by three
     * random bytes, Base64-encoded without padding. The epoch seconds come from
     * LocalDateTime.now() converted with a UTC offset. For example, a difference of 12345678 gives
     * eight ASCII digits plus three bytes, eleven bytes in all, which encode to 15 characters.
     * Codes made in the same second share their prefix and differ only in the 24 random bits.
     */
    public static String generateVoucherCode() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] salt = new byte[3];
        secureRandom.nextBytes(salt);
        LocalDateTime now = LocalDateTime.now();
        return new String(Base64.getEncoder().withoutPadding().encode(
                ByteUtils.concat(String.valueOf(now.toEpochSecond(ZoneOffset.UTC) - EpochStart).getBytes(StandardCharsets.UTF_8), salt))
                , DEFAULT_CHARSET);
    }

    /**
     * Issues one voucher for a business order and scenario. The code is generated before the lock
     * is taken, so a caller that loses the lock race simply discards it. The order's service
     * checks eligibility and returns the policy to use. The voucher is stored with the order's
     * email and mapped back to a VoucherBox.
     */
    public VoucherBox createVoucher(CreateVoucherRequest request) {
        RLock lock = null;
        try {
            String voucherCode = generateVoucherCode();
            lock = redissonClient.getLock(String.format(CreateVoucherLock, request.getBizOrderNo(), request.getType()));
            // tryLock() with no wait time returns false at once if another holder has the key. A
            // concurrent caller therefore fails fast with Concurrency instead of queueing.
            if (!lock.tryLock()) {
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }

            // An order number whose type has no registered service makes getBizOrderService throw
            // a RuntimeException. The generic catch below then wraps that exception again.
            AbstractBizOrderService bizOrderService = getBizOrderService(request.getBizOrderNo());
            AbstractBizOrder bizOrder = bizOrderService.createBizOrder(request.getBizOrderNo());
            VoucherPolicyInfo policyInfo = bizOrderService.createBeforeCheck(bizOrder, request.getType(), request.getPolicyId());
            // A null policy means the order does not qualify for this scenario, so nothing is
            // stored.
            if (policyInfo == null) {
                throw new VoucherException(VoucherExceptionEnum.VoucherNotMeetRequirement, false);
            }
            Voucher voucher = voucherService.createVoucher(VoucherConvert.INSTANCE.to(request), bizOrder.getEmail(), policyInfo, voucherCode);
            return VoucherConvert.INSTANCE.to(voucher);
        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("createVoucher error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            throw new RuntimeException(msg);
        } finally {
            // When tryLock failed, the lock object exists but is not held. Calling unlock then
            // would throw IllegalMonitorStateException and hide the Concurrency error, and this
            // guard prevents that.
            if (lock != null && lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    /**
     * Reissues a voucher after a closed order. The order must be closed and must have a used
     * booking whose gateway price equals the order's payment price. That booking must not be a
     * PRICE_CHANGE_DISCOUNT. The used voucher is copied into a fresh Unused voucher with a new
     * code and a new validity window, then stored and emailed. The method returns null, with no
     * email, if the used voucher record cannot be found.
     */
    public String recreateVoucher(String bizOrderNo) {
        RLock voucherLock = null;
        try {
            // 1、获取分布式锁 根据BizOrderNo
            voucherLock = redissonClient.getLock(String.format(RecreateVoucherLock, bizOrderNo));
            if (!voucherLock.tryLock()) {
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }

            // 2、检查BizOrder(GV/Ancillary)
            AbstractBizOrderService bizOrderService = getBizOrderService(bizOrderNo);
            AbstractBizOrder bizOrder = bizOrderService.createBizOrder(bizOrderNo);
            if (!bizOrder.isClosed()) {
                throw new VoucherException(VoucherExceptionEnum.BizOrderNotSupport);
            }

            // 3、检查是否使用过Voucher(通过VoucherBizOrder查找)
            VoucherBizOrderBox voucherBizOrderBox = findFinalPaidVoucherBizOrder(bizOrderNo);
            // Both a missing final booking and a price-change booking give the same
            // BizOrderNotSupport error.
            if (voucherBizOrderBox == null || voucherBizOrderBox.getVoucherType() == VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT) {
                throw new VoucherException(VoucherExceptionEnum.BizOrderNotSupport);
            }

            // 生成VoucherCode
            String newVoucherCode = generateVoucherCode();

            VoucherBox usedVoucher = findVoucher(voucherBizOrderBox.getVoucherCode());
            if (usedVoucher == null) {
                return null;
            }

            // The copy keeps the policy, amount and owner fields of the used voucher. The setters
            // below overwrite only the event, status, apply, channel, window, remark, creator and
            // timestamp fields.
            Voucher newVoucher = VoucherConvert.INSTANCE.to(usedVoucher);
            // The policy is required because its validity sets the new end date.
            if (newVoucher.getVoucherPolicy() == null) {
                throw new VoucherException(VoucherExceptionEnum.BizOrderNotSupport);
            }

            LocalDateTime start = LocalDateTime.now();
            newVoucher.setVoucherCode(newVoucherCode);
            newVoucher.setEvent(VoucherEventEnum.CloseOrder);
            newVoucher.setEventBizOrderNo(bizOrderNo);
            newVoucher.setUseStatus(VoucherUseStatusEnum.Unused);
            newVoucher.setApplyBizOrderNo(null);
            newVoucher.setApplyPaymentOrderNo(null);
            newVoucher.setApplyTime(null);
            newVoucher.setCreateChannel(VoucherChannelEnum.System);
            newVoucher.setVoucherAvailableStart(start);
            // The window starts now and runs for the policy's validity in days. With a validity of
            // 30, a voucher created at 10:00 ends at 10:00 thirty days later.
            newVoucher.setVoucherAvailableEnd(start.plusDays(newVoucher.getVoucherPolicy().getValidity()));
            newVoucher.setRemake(String.format("close order recreate - voucherCode:%s", usedVoucher.getVoucherCode()));
            newVoucher.setCreateUserId("system");
            newVoucher.setCreateTime(null);
            newVoucher.setUpdateTime(null);

            // The email and the return value both use the code the service returns, not
            // newVoucherCode.
            String finalVoucherCode = voucherService.recreateVoucher(newVoucher);
            
            // 触发发送邮件
            VoucherTemplateRequest voucherTemplateRequest = new VoucherTemplateRequest(finalVoucherCode, 
            		bizOrder.getBrand(), bizOrder.getMarket());
            
            // A false result is only logged. If the call throws, the generic catch turns it into a
            // RuntimeException even though the voucher was already stored, because this method has
            // no transaction.
            boolean ok = emailService.sendEmailByVoucher(voucherTemplateRequest);
            
            LogUtil.info(logger, String.format("finalVoucherCode sendEmailByVoucher res:%s", ok));
            
            return finalVoucherCode;
        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("recreateVoucher error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            LogUtil.traceLog(logger, "Supplier_Vourcher_Order_RS", String.format("recreateVoucher not defined error:%s", msg));
            throw new RuntimeException(msg);
        } finally {
            if (voucherLock != null && voucherLock.isHeldByCurrentThread()) {
                voucherLock.unlock();
            }
        }
    }

    /**
     * Previews the discount a voucher would give an order and persists nothing. It locks the
     * voucher code so the preview does not interleave with bind or apply. The voucher must match
     * both code and email. calcVoucherPrice gets a null payment order, so the box has no payment
     * order number or use status, and its gateway figures equal its payment figures.
     */
    public VoucherBizOrderBox checkVoucher(CheckVoucherRequest request) {
        RLock voucherLock = null;
        try {
            // 1、获取分布式锁
            voucherLock = redissonClient.getLock(String.format(ResetOrApplyVoucherLock, request.getVoucherCode()));
            if (!voucherLock.tryLock()) {
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }

            // 2、根据voucherCode和Email查询Voucher
            Voucher voucher = voucherService.findVoucherByVoucherCodeAndEmail(request.getVoucherCode(), request.getEmail());
            if (voucher == null) {
                throw new VoucherException(VoucherExceptionEnum.VoucherNotFoundOrPWIncorrect);
            }

            // 3、检查GV/Ancillary，计算VoucherBox
            AbstractBizOrder bizOrder = getBizOrderService(request.getBizOrderNo()).createBizOrder(request.getBizOrderNo());
            return calcVoucherPrice(voucher, bizOrder, null);
        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("createBeforeCheck Voucher error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("createBeforeCheck Voucher not defined error:%s", msg));
            throw new RuntimeException(msg);
        } finally {
            if (voucherLock != null && voucherLock.isHeldByCurrentThread()) {
                voucherLock.unlock();
            }
        }
    }

    /**
     * Returns the amount a voucher of the requested scenario would carry for the order, without
     * creating one. Eligibility is checked through the same createBeforeCheck that createVoucher
     * uses.
     */
    public VoucherPopUpBox popUpVoucher(PopUpVoucherRequest request) {
        RLock voucherLock = null;
        try {
            // 1、获取分布式锁
            voucherLock = redissonClient.getLock(String.format(PopUpVoucherLock, request.getBizOrderNo(), request.getType()));
            if (!voucherLock.tryLock()) {
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }

            // 2、检查GV/Ancillary
            AbstractBizOrderService bizOrderService = getBizOrderService(request.getBizOrderNo());
            AbstractBizOrder bizOrder = bizOrderService.createBizOrder(request.getBizOrderNo());
            // 目前只有Skyscanner Review情况下才弹出Voucher。
            if (request.getType() != VoucherScenarioEnum.SKYSCANNER_REVIEW) {
                LogUtil.info(logger, "Popup voucher currently only supports SKYSCANNER_REVIEW. bizOrderNo:{0}", request.getBizOrderNo());
                throw new VoucherException(VoucherExceptionEnum.VoucherNotMeetRequirement, false);
            }
            VoucherPolicyInfo policyInfo = bizOrderService.createBeforeCheck(bizOrder, request.getType(), "");
            if (policyInfo == null) {
                throw new VoucherException(VoucherExceptionEnum.VoucherNotMeetRequirement, false);
            }
            VoucherPopUpBox voucherPopUpBox = new VoucherPopUpBox();
            voucherPopUpBox.setVoucherAmt(policyInfo.getVoucherAmt());
            voucherPopUpBox.setVoucherType(request.getType());
            return voucherPopUpBox;

        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("popUp Voucher error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("createBeforeCheck Voucher not defined error:%s", msg));
            throw new RuntimeException(msg);
        } finally {
            if (voucherLock != null && voucherLock.isHeldByCurrentThread()) {
                voucherLock.unlock();
            }
        }
    }

    /**
     * Attaches an Unused voucher to an unpaid payment order within one transaction. First the bill
     * status is read, then the lock is taken and the voucher is found. Next the order's amounts
     * are checked against the bill and the prices are computed. Last, the voucher is marked bound,
     * its booking row is saved and the bill's prices are updated. Any exception rolls back the
     * local writes because rollbackFor is Exception. The inner try converts other exceptions, and
     * the outer finally releases the lock.
     */
    @Transactional(rollbackFor = Exception.class)
    public VoucherBizOrderBox bindVoucher(BindVoucherRequest request) {
        RLock voucherLock = null;
        try {
            try {

                // 1、检查订单状态(Bill)，已支付则不允许绑定
                PaymentDetail bill = getPaymentOrder(request.getPaymentOrderNo());
                // The status is read before the lock, so a paid bill is refused without touching
                // the lock.
                if (bill.getStatus() == PaymentStatus.PAID) {
                    throw new VoucherException(VoucherExceptionEnum.PaymentOrderStatusNotAllowAction);
                }

                // 2、获取分布式锁
                voucherLock = redissonClient.getLock(String.format(ResetOrApplyVoucherLock, request.getVoucherCode()));
                if (!voucherLock.tryLock()) {
                    throw new VoucherException(VoucherExceptionEnum.Concurrency);
                }

                // 3、检查Voucher使用条件
                Voucher voucher = voucherService.findVoucherByVoucherCodeAndEmail(request.getVoucherCode(), request.getEmail());
                if (voucher == null) {
                    throw new VoucherException(VoucherExceptionEnum.VoucherNotFoundOrPWIncorrect);
                }

                //  GV/Ancillary，计算VoucherBox
                AbstractBizOrder bizOrder = getBizOrderService(bill.getOrderNo()).createBizOrder(bill.getOrderNo());
                // compareTo ignores scale, so 100.0 and 100.00 count as equal, which
                // BigDecimal.equals would not.
                if (bizOrder.getPaymentPrice().compareTo(bill.getOriginalPrice()) != 0) {
                    throw new VoucherException(VoucherExceptionEnum.PaymentAndBizOrderAmountDiff);
                }
                if (!bizOrder.getPaymentCurrency().equalsIgnoreCase(bill.getOriginalCurrency())) {
                    throw new VoucherException(VoucherExceptionEnum.PaymentAndBizOrderCurrencyDiff);
                }
                VoucherBizOrderBox box = calcVoucherPrice(voucher, bizOrder, bill);

                // A false result raises an error and rolls back, so no booking row is saved for a
                // voucher that did not bind.
                if (!voucherService.bindVoucher(request.getVoucherCode(), bizOrder.getBizOrderNo(), request.getPaymentOrderNo())) {
                    throw new VoucherException(VoucherExceptionEnum.VoucherApplyBizOrderError);
                }

                // 记录到VoucherBizOrder表
                VoucherBizOrder voucherBizOrderEntity = VoucherConvert.INSTANCE.to(box);
                if (!voucherBizOrderService.save(voucherBizOrderEntity)) {
                    throw new VoucherException(VoucherExceptionEnum.VoucherBizOrderSaveError);
                }

                // 更新Bill价格
                if (voucherBizOrderService.updateDiscountPriceToPaymentOrder(request.getPaymentOrderNo(),
                        box.getPaymentPrice(), box.getOriginPaymentPrice(),
                        box.getGatewayPrice(), box.getOriginGatewayPrice()) == 0) {
                    // Zero updated rows means the bill's prices were not changed. The warning
                    // records the box, and the exception rolls back the voucher binding and the
                    // saved booking row.
                    LogUtil.warn(logger, "updateDiscountPriceToPaymentOrder update rows is 0:paymentOrderNo:{0},{1}",
                            request.getPaymentOrderNo(), GsonUtils.toJson(box));
                    throw new VoucherException(VoucherExceptionEnum.VoucherBillPaymentPriceError);
                }

                return box;
            } catch (VoucherException e) {
                throw e;
            } catch (Exception e) {
                String msg = String.format("bindVoucher error:%s", e.getMessage());
                LogUtil.error(e, logger, msg);
                LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("bindVoucher not defined error:%s", msg));
                throw new RuntimeException(msg);
            }
        } finally {
            if (voucherLock != null && voucherLock.isHeldByCurrentThread()) {
                voucherLock.unlock();
            }
        }

    }

    /**
     * Reverses a binding while the bill is still unpaid. A missing booking, or one that is not
     * InUse, returns quietly, so repeated calls do nothing. The lock key is the booking's voucher
     * code, which is why the booking is read before the lock. The booking is unbound first and the
     * voucher second, both in one transaction.
     */
    @Transactional(rollbackFor = Exception.class)
    public void unBindVoucher(UnBindVoucherRequest request) {
        RLock voucherLock = null;
        try {
            // 0、查找支付单对应的VoucherBizOrder
            VoucherBizOrder voucherBizOrder = voucherBizOrderService.findVoucherBizOrderByPaymentOrderNo(request.getPaymentOrderNo());
            if (voucherBizOrder == null) {
                LogUtil.info(logger, "unBindVoucher paymentOrderNo request:{0} VoucherExceptionEnum.VoucherBizOrderNotFound", request.getPaymentOrderNo());
                return;
            }
            if (voucherBizOrder.getUseStatus() != VoucherUseStatusEnum.InUse) {
                LogUtil.info(logger, "unBindVoucher VoucherBizOrder status is not Inuse");
                return;
            }

            // 1、获取分布式锁
            voucherLock = redissonClient.getLock(String.format(ResetOrApplyVoucherLock, voucherBizOrder.getVoucherCode()));
            if (!voucherLock.tryLock()) {
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }
            
            // 2、检查Bill，已支付则不允许解绑
            PaymentDetail bill = getPaymentOrder(request.getPaymentOrderNo());
            // After payment, the discount is final and unbinding is refused.
            if (bill.getStatus() == PaymentStatus.PAID) {
                throw new VoucherException(VoucherExceptionEnum.PaymentOrderStatusNotAllowAction);
            }


            // 3、解绑VoucherBizOrder
            voucherBizOrderService.unBindVoucher(request.getPaymentOrderNo());
            // 更新Voucher状态
            voucherService.unBindVoucher(voucherBizOrder.getVoucherCode(), request.getPaymentOrderNo());
        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("unBindVoucher error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("unBindVoucher not defined error:%s", msg));
            throw new RuntimeException(msg);
        } finally {
            if (voucherLock != null && voucherLock.isHeldByCurrentThread()) {
                voucherLock.unlock();
            }
        }
    }

    /**
     * Marks a bound voucher as used once its bill is PAID, the opposite of the unpaid state that
     * bind and unbind require. It returns quietly if there is no booking, or no InUse voucher with
     * that code and payment order. It updates the booking, then the voucher, then, for some
     * orders, the discounted prices on the business order. If that last update changes no rows, it
     * logs and alerts but does not throw, so the apply still commits.
     */
    @Transactional(rollbackFor = Exception.class)
    public void applyVoucher(ApplyVoucherRequest request) {
        RLock voucherLock = null;
        try {

            // 1、根据paymentOrderNo查找VoucherBizOrder，按voucherCode获取分布式锁
            VoucherBizOrder voucherBizOrder = voucherBizOrderService.findVoucherBizOrderByPaymentOrderNo(request.getPaymentOrderNo());
            if (voucherBizOrder == null) {
                LogUtil.info(logger, "applyVoucher paymentOrderNo request:{0} VoucherExceptionEnum.VoucherBizOrderNotFound", request.getPaymentOrderNo());
                return;
            }
            voucherLock = redissonClient.getLock(String.format(ResetOrApplyVoucherLock, voucherBizOrder.getVoucherCode()));
            if (!voucherLock.tryLock()) {
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }
            // 0、检查Bill，判断订单是否是已支付
            PaymentDetail bill = getPaymentOrder(request.getPaymentOrderNo());
            if (bill.getStatus() != PaymentStatus.PAID) {
                throw new VoucherException(VoucherExceptionEnum.PaymentOrderStatusNotAllowAction);
            }

            // 2、查询VoucherBizOrder状态,更新VoucherBizOrder
            Voucher voucher = voucherService.findInUseVoucherByVoucherCodeAndPaymentOrderNo(voucherBizOrder.getVoucherCode(), request.getPaymentOrderNo());
            if (voucher == null) {
                LogUtil.info(logger, "applyVoucher paymentOrderNo request:{0} voucher status is not inuse or apply payment orderNo is different", request.getPaymentOrderNo());
                return;
            }
            // The voucher and its booking must both be InUse. Either one in any other state aborts
            // with VoucherNotInuse and rolls back.
            if (voucher.getUseStatus() != VoucherUseStatusEnum.InUse || voucherBizOrder.getUseStatus() != VoucherUseStatusEnum.InUse) {
                throw new VoucherException(VoucherExceptionEnum.VoucherNotInuse);
            }

            voucherBizOrderService.applyVoucher(request.getPaymentOrderNo());
            // 更新Voucher状态
            voucherService.applyVoucher(voucherBizOrder.getVoucherCode(), request.getPaymentOrderNo());
            // 更新BizOrder价格（仅AT/WF/ST订单）
            AbstractBizOrder bizOrder = getBizOrderService(voucherBizOrder.getBizOrderNo()).createBizOrder(voucherBizOrder.getBizOrderNo());
            // Stays 0 for order numbers without the AT, WF or ST prefix, so those orders always
            // reach the alert branch below.
            int rowNum=0;
            if (bizOrder.getBizOrderNo().startsWith("AT")||bizOrder.getBizOrderNo().startsWith("WF")
                    ||bizOrder.getBizOrderNo().startsWith("ST")) {
                // When the payment and gateway currencies match, the original gateway price is
                // written. When they differ, the gateway currency is passed in its place.
                if (voucherBizOrder.getPaymentCurrency().equalsIgnoreCase(voucherBizOrder.getGatewayCurrency())) {
                    rowNum = voucherBizOrderService.updateDiscountAfterPriceToATOrder(bizOrder.getBizOrderNo(),
                            voucherBizOrder.getOrderPrice(), voucherBizOrder.getOriginOrderPrice(),
                            voucherBizOrder.getGatewayPrice(), voucherBizOrder.getOriginGatewayPrice());
                } else {
                    rowNum = voucherBizOrderService.updateGatewayDiscountAfterPriceToATOrder(bizOrder.getBizOrderNo(),
                            voucherBizOrder.getOrderPrice(), voucherBizOrder.getOriginOrderPrice(),
                            voucherBizOrder.getGatewayPrice(), voucherBizOrder.getGatewayCurrency());
                }
            }
            
            //bizOrder价格未更新时记录并预警
            if(rowNum==0) {
            	//记录日志
            	LogUtil.info(logger, "applyVoucher paymentOrder:{0} price diff,bizOrder:{1},voucherBizOrder:{2}",
            			request.getPaymentOrderNo(),GsonUtils.toJson(bizOrder), GsonUtils.toJson(voucherBizOrder));
            	
            	//发送预警; an alert that cannot be sent is logged and does not undo the apply of the paid bill
            	try {
            	    dingDingService.sendMessage(RobotType.VOUCHER, String.format("paymentOrderNo:%s,优惠券激活时实际业务订单金额与原始业务订单金额不一致，不刷新!", request.getPaymentOrderNo()));
            	} catch (Exception e) {
            	    LogUtil.error(e, logger, "applyVoucher paymentOrder:{0} price diff alert error:{1}", request.getPaymentOrderNo(), e.getMessage());
            	}
            }
        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("applyVoucher error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("applyVoucher not defined error:%s", msg));
            throw new RuntimeException(msg);
        } finally {
            if (voucherLock != null && voucherLock.isHeldByCurrentThread()) {
                voucherLock.unlock();
            }
        }

    }

    /**
     * Deletes the voucher that matches both code and email, under the shared per-code lock. A
     * false result throws a RuntimeException that the generic catch wraps again, so the caller
     * sees the message "closeVoucher error:delete voucher fail!". This method has no transaction.
     */
    public void closeVoucher(CloseVoucherRequest request) {
        RLock voucherLock = null;
        try {
            voucherLock = redissonClient.getLock(String.format(ResetOrApplyVoucherLock, request.getVoucherCode()));
            if (!voucherLock.tryLock()) {
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }
            if (!voucherService.deleteVoucher(request.getVoucherCode(), request.getEmail())) {
                throw new RuntimeException("delete voucher fail!");
            }
        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("closeVoucher error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("applyVoucher not defined error:%s", msg));
            throw new RuntimeException(msg);
        } finally {
            if (voucherLock != null && voucherLock.isHeldByCurrentThread()) {
                voucherLock.unlock();
            }
        }
    }

    /**
     * Picks, among the order's used bookings, the first whose gateway price equals the order's
     * current payment price, compared with compareTo. For example, with bookings at 90 and 80 and
     * a payment price of 80, the second booking is returned. The method returns null when no
     * booking exists or none matches. It takes no lock.
     */
    public VoucherBizOrderBox findFinalPaidVoucherBizOrder(String bizOrderNo) {
        try {
            List<VoucherBizOrder> list = voucherBizOrderService.findUsedVoucherBizOrderByBizOrderNo(bizOrderNo);
            if (CollectionUtils.isEmpty(list)) {
                return null;
            }
            // The order is loaded only when bookings exist, so an order without bookings never
            // triggers a service lookup.
            AbstractBizOrder bizOrder = getBizOrderService(bizOrderNo).createBizOrder(bizOrderNo);
            return list.stream().filter(r -> r.getGatewayPrice().compareTo(bizOrder.getPaymentPrice()) == 0).map(VoucherConvert.INSTANCE::to).findFirst().orElse(null);

        } catch (VoucherException e) {
            throw e;
        } catch (Exception e) {
            String msg = String.format("findFinalPaidVoucherBizOrder error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("findFinalPaidVoucherBizOrder not defined error:%s", msg));
            throw new RuntimeException(msg);
        }
    }

    /**
     * Treats a null result, a failure flag and a missing detail object all as
     * PaymentOrderNotFound, so callers never receive null.
     */
    private PaymentDetail getPaymentOrder(String paymentOrderNo) {
        PaymentResult<PaymentDetail> paymentDetailPaymentResult = paymentFacade.getDetail(paymentOrderNo);
        if (paymentDetailPaymentResult == null
                || paymentDetailPaymentResult.isFailure()
                || paymentDetailPaymentResult.getBusinessObject() == null) {
            throw new VoucherException(VoucherExceptionEnum.PaymentOrderNotFound);
        }
        return paymentDetailPaymentResult.getBusinessObject();
    }

    /**
     * Validates a voucher against an order and builds the price box. Discounts are stored as
     * negative values, and each price is its origin minus the discount, in order, payment, gateway
     * and USD terms. With no payment order, the gateway figures mirror the payment figures, which
     * gives a preview. With a bill, its number and InUse status are set, and the gateway figures
     * follow the bill's currency.
     */
    private VoucherBizOrderBox calcVoucherPrice(Voucher voucher, AbstractBizOrder bizOrder, @Nullable PaymentDetail paymentOrder) {
        // Only Unused vouchers can be priced. InUse and used vouchers are both rejected.
        if (voucher.getUseStatus() != VoucherUseStatusEnum.Unused) {
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("voucher status:%s,biz orderNo:%s", voucher.getUseStatus(), bizOrder.getBizOrderNo()));
            throw new VoucherException(VoucherExceptionEnum.VoucherInuseOrUsed);
        }

        LocalDateTime now = LocalDateTime.now();
        // The window includes both ends. A voucher fails only if it starts after now or ends
        // before now.
        if (voucher.getVoucherAvailableStart().isAfter(now) || voucher.getVoucherAvailableEnd().isBefore(now)) {
            throw new VoucherException(VoucherExceptionEnum.VoucherExpired);
        }

        // The service's own rule runs before the generic policy checks below.
        if (!getBizOrderService(bizOrder.getBizOrderNo()).applyBeforeCheck(bizOrder, voucher)) {
            throw new VoucherException(VoucherExceptionEnum.VoucherNotMeetRequirement);
        }

        // An empty list or a "*" entry allows any cid. Otherwise the order's cid must match an
        // entry, ignoring case, so a list of ["abc"] accepts cid "ABC".
        if (!CollectionUtils.isEmpty(voucher.getVoucherPolicy().getUsageCidList())
                && !voucher.getVoucherPolicy().getUsageCidList().contains("*")
                && voucher.getVoucherPolicy().getUsageCidList().stream().noneMatch(r -> bizOrder.getCid().equalsIgnoreCase(r))) {
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("UsageCid not allow,biz order cid:%s,voucher policy cid:%s", bizOrder.getCid(), GsonUtils.toJson(voucher.getVoucherPolicy().getUsageCidList())));
            throw new VoucherException(VoucherExceptionEnum.VoucherNotMeetRequirement);
        }

        // Payment currency follows the same rule: an empty list or "*" allows any currency, and
        // otherwise a match ignoring case is needed.
        if (!CollectionUtils.isEmpty(voucher.getVoucherPolicy().getCurrencyRequirement())
                && !voucher.getVoucherPolicy().getCurrencyRequirement().contains("*")
                && voucher.getVoucherPolicy().getCurrencyRequirement().stream().noneMatch(r -> bizOrder.getPaymentCurrency().equalsIgnoreCase(r))) {
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS",
                    String.format("payment currency not allow,biz order payment currency:%s,voucher policy payment currency:%s",
                            bizOrder.getPaymentCurrency(), voucher.getVoucherPolicy().getCurrencyRequirement()));
            throw new VoucherException(VoucherExceptionEnum.VoucherNotMeetRequirement);
        }

        // Every rate below is looked up through this one context, and the context's rate map is
        // later copied onto the box.
        VoucherContext context = new VoucherContext(exchangeRateClient, ProductContextHolder.getProductContext());
        CurrencyExchangeRate rate = context.currencyExchangeRate(bizOrder.getPaymentCurrency(), voucher.getVoucherPolicy().getPaymentOrderPriceRange().getPriceRangeCurrency());
        // The payment price is converted into the range currency before it is compared with the
        // range.
        BigDecimal totalPrice = bizOrder.getPaymentPrice().multiply(rate.getExChangeRate());
        // The range includes its start and excludes its end. With a range of 50 to 500, a total of
        // 50 passes and a total of 500 fails.
        if (voucher.getVoucherPolicy().getPaymentOrderPriceRange().getPriceRangeStart().compareTo(totalPrice) > 0
                || voucher.getVoucherPolicy().getPaymentOrderPriceRange().getPriceRangeEnd().compareTo(totalPrice) < 1
        ) {
            throw new VoucherException(VoucherExceptionEnum.VoucherNotMeetRequirement);
        }

        BigDecimal discountPaymentPrice;
        // A flag of 0 means a percentage of the payment price. Any other value means a fixed
        // amount in the voucher currency. With a payment price of 200 and a percentage of 10, the
        // discount is 20 before rounding.
        if (voucher.getVoucherPolicy().getVoucherAmt().getPercentageOrConstant() == 0) {
            // 百分比
            discountPaymentPrice = bizOrder.getPaymentPrice().multiply(voucher.getVoucherPolicy().getVoucherAmt().getPercentage().multiply(BigDecimal.valueOf(0.01)));
        } else {
            // 固定金额
            rate = context.currencyExchangeRate(voucher.getVoucherPolicy().getVoucherAmt().getCurrency(), bizOrder.getPaymentCurrency());
            // The fixed amount is converted from the voucher currency into the payment currency.
            // For example, 10 at a rate of 7 gives 70.
            discountPaymentPrice = voucher.getVoucherPolicy().getVoucherAmt().getAmount().multiply(rate.getExChangeRate());
        }
        rate = context.currencyExchangeRate(bizOrder.getPaymentCurrency(), bizOrder.getOrderCurrency());
        // The order-currency discount comes from the unrounded payment discount. Each is then
        // rounded by its own currency's carry rule, so the two rounded values can differ by a
        // rounding step.
        BigDecimal discountOrderPrice = discountPaymentPrice.multiply(rate.getExChangeRate());
        discountPaymentPrice = DealPriceUtil.dealPrice(discountPaymentPrice, CurrenyCarryEnum.getByCurrey(bizOrder.getPaymentCurrency()));
        discountOrderPrice = DealPriceUtil.dealPrice(discountOrderPrice, CurrenyCarryEnum.getByCurrey(bizOrder.getOrderCurrency()));

        VoucherBizOrderBox box = new VoucherBizOrderBox();
        box.setBizOrderNo(bizOrder.getBizOrderNo());
        if (paymentOrder != null) {
            box.setPaymentOrderNo(paymentOrder.getPaymentNo());
        }
        box.setVoucherCode(voucher.getVoucherCode());
        box.setVoucherType(voucher.getVoucherType());
        // The discounts are stored negated. A payment price of 200 with a discount of 20 gives a
        // discount of -20 and a payment price of 180.
        box.setDiscountOrderPrice(discountOrderPrice.negate());
        box.setDiscountPaymentPrice(discountPaymentPrice.negate());
        // The gateway fields start as copies of the payment fields and are replaced only when the
        // bill's currencies differ.
        box.setDiscountGatewayPrice(box.getDiscountPaymentPrice());
        box.setOriginOrderPrice(bizOrder.getOrderPrice());
        box.setOriginPaymentPrice(bizOrder.getPaymentPrice());
        box.setOriginGatewayPrice(box.getOriginPaymentPrice());
        box.setOrderPrice(bizOrder.getOrderPrice().subtract(discountOrderPrice));
        box.setPaymentPrice(bizOrder.getPaymentPrice().subtract(discountPaymentPrice));
        box.setGatewayPrice(box.getPaymentPrice());
        box.setOrderCurrency(bizOrder.getOrderCurrency());
        box.setPaymentCurrency(bizOrder.getPaymentCurrency());
        box.setGatewayCurrency(box.getPaymentCurrency());
        box.setCurrencyRate(context.getCurrencyExchangeRateMap());
        // Status is set only when binding to a bill, and a preview leaves it unset.
        if (paymentOrder != null) {
            box.setUseStatus(VoucherUseStatusEnum.InUse);
        }

        // The three USD figures are each converted from the payment-currency figures with one rate
        // and then rounded separately.
        rate = context.currencyExchangeRate(bizOrder.getPaymentCurrency(), "USD");
        box.setDiscountUsdPrice(DealPriceUtil.dealPrice(box.getDiscountPaymentPrice().multiply(rate.getExChangeRate()), CurrenyCarryEnum.getByCurrey("USD")));
        box.setOriginUsdPrice(DealPriceUtil.dealPrice(box.getOriginPaymentPrice().multiply(rate.getExChangeRate()), CurrenyCarryEnum.getByCurrey("USD")));
        box.setUsdPrice(DealPriceUtil.dealPrice(box.getPaymentPrice().multiply(rate.getExChangeRate()), CurrenyCarryEnum.getByCurrey("USD")));
        // Origin plus the negative discount is the price after the discount, and it must stay
        // above zero in both payment and order currency. A price of 100 with a discount of 100
        // gives 0 and is rejected.
        if (box.getOriginPaymentPrice().add(box.getDiscountPaymentPrice()).compareTo(BigDecimal.ZERO) <= 0
                || box.getOriginOrderPrice().add(box.getDiscountOrderPrice()).compareTo(BigDecimal.ZERO) <= 0) {
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("VoucherPriceError box:%s", GsonUtils.toJson(box)));
            throw new VoucherException(VoucherExceptionEnum.VoucherConfigPriceError);
        }
        // When the bill charges in a currency other than its original one, the gateway discount is
        // derived from the bill's originalRate instead of the rate context. A blank rate cannot be
        // converted and is rejected.
        if (paymentOrder != null && !paymentOrder.getOriginalCurrency().equalsIgnoreCase(paymentOrder.getCurrency())) {
            if (StringUtils.isBlank(paymentOrder.getOriginalRate())) {
                LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("PaymentAndBizOrderCurrencyDiff error paymentOrder:%s", GsonUtils.toJson(paymentOrder)));
                throw new VoucherException(VoucherExceptionEnum.PaymentAndBizOrderCurrencyDiff);
            }

            BigDecimal gateWayToBizPaymentCurrencyRate = new BigDecimal(paymentOrder.getOriginalRate());
            // The discount's absolute value is multiplied by the bill's rate and rounded by the
            // gateway currency's carry rule. With a discount of -20, a rate of 0.5 and an order
            // amount of 150, the gateway discount is -10 and the gateway price is 140.
            BigDecimal discountGatewayPrice = DealPriceUtil.dealPrice(box.getDiscountPaymentPrice().abs().multiply(gateWayToBizPaymentCurrencyRate), CurrenyCarryEnum.getByCurrey(paymentOrder.getCurrency()));
            box.setDiscountGatewayPrice(discountGatewayPrice.negate());
            box.setOriginGatewayPrice(paymentOrder.getOrderAmount());
            box.setGatewayPrice(box.getOriginGatewayPrice().subtract(discountGatewayPrice));
            box.setGatewayCurrency(paymentOrder.getCurrency());
        }
        // The final gateway price must be above zero, checked after any bill-currency conversion.
        if(box.getGatewayPrice().compareTo(BigDecimal.ZERO) < 1) {
            LogUtil.traceLog(logger, "Supplier_Vourcher_Search_RS", String.format("gateWayPrice error paymentOrder:%s , box:%s", GsonUtils.toJson(paymentOrder), GsonUtils.toJson(box)));
            throw new VoucherException(VoucherExceptionEnum.VoucherConfigPriceError);
        }

        return box;
    }

    /**
     * The business type comes from AbstractBizOrder.checkVoucherBizTypeEnumType applied to the
     * order number, and a type with no registered service throws a RuntimeException.
     */
    public AbstractBizOrderService getBizOrderService(String bizOrderNo) {
        AbstractBizOrderService service = bizOrderServiceMap.get(AbstractBizOrder.checkVoucherBizTypeEnumType(bizOrderNo));
        if (service == null) {
            throw new RuntimeException("AbstractBizOrderService not found!");
        }
        return service;
    }

    /**
     * Looks the voucher up by its code as the record id, then maps it to a VoucherBox.
     */
    public VoucherBox findVoucher(String voucherCode) {
        return VoucherConvert.INSTANCE.to(voucherService.getById(voucherCode));
    }

    /**
     * 根据FromBizOrderNo和VoucherScenarioEnum 查找Voucher集合
     */
    public List<VoucherBox> findVouchersByFromBizOrderNoAndVoucherType(String fromBizOrderNo, VoucherScenarioEnum type) {
        return VoucherConvert.INSTANCE.to(voucherService.findVoucherByFromBizOrderNoAndVoucherType(fromBizOrderNo, type));
    }
}
