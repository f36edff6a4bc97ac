/*
 * Exposes voucher actions as a Dubbo service that wraps each VoucherDomain call in trace logging
 * and turns any Exception into a VoucherActionResult instead of throwing it. Most actions log the
 * request, call the domain, treat a null result as a ResultEmpty VoucherException, and send every
 * caught exception through getVoucherActionResult. That helper logs the error, builds the failure
 * result and decides whether to alert the DingDing voucher robot. notification and sendUserAction
 * handle their own failures instead: the first emails a still-unused voucher, and the second
 * publishes a user action to MQ.
 */
package com.pribedor.ancillary.service.impl.api;

import com.alibaba.rocketmq.client.producer.SendStatus;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.MQSendResult;
import com.gloryfares.framework.serviceframework.service.AbstractServiceImpl;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.ancillary.domain.VoucherDomain;
import com.pribedor.ancillary.model.VoucherActionResult;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherPopUpBox;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.model.req.ApplyVoucherRequest;
import com.pribedor.ancillary.model.req.BindVoucherRequest;
import com.pribedor.ancillary.model.req.CheckVoucherRequest;
import com.pribedor.ancillary.model.req.CloseVoucherRequest;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.ancillary.model.req.NotificationVoucherRequest;
import com.pribedor.ancillary.model.req.PopUpVoucherRequest;
import com.pribedor.ancillary.model.req.UnBindVoucherRequest;
import com.pribedor.ancillary.model.req.UserActionRequest;
import com.pribedor.ancillary.service.VoucherActionService;
import com.pribedor.ancillary.service.impl.mq.producer.UserActionProducer;
import com.pribedor.gateway.api.fight.meta.utils.GsonUtils;
import com.pribedor.notification.model.VoucherTemplateRequest;
import com.pribedor.notification.model.enums.RobotType;
import com.pribedor.notification.service.DingDingService;
import com.pribedor.notification.service.EmailService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;
import org.jetbrains.annotations.NotNull;

/**
 * validation="true" has Dubbo validate request parameters before a method body runs, and retries=1
 * lets a consumer retry once when the remote call itself fails.
 */
@DubboService(version = "1.0.0", validation = "true", retries = 1)
public class VoucherActionServiceImpl extends AbstractServiceImpl implements VoucherActionService {

  /**
   * check=false lets this provider start even when no DingDing or email provider is reachable yet;
   * a missing provider only shows up when a call is made.
   */
  @DubboReference(version = "1.0.0", check = false)
  private DingDingService dingDingService;
  @DubboReference(version = "1.0.0", check = false)
  private EmailService emailService;
  @Resource
  private VoucherDomain voucherDomain;
  @Resource
  private UserActionProducer userActionProducer;

  @Override
  public VoucherActionResult<VoucherBox> createVoucher(CreateVoucherRequest request) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RQ",String.format("createVoucher request:%s",GsonUtils.toJson(request)));
      VoucherBox voucherBox = voucherDomain.createVoucher(request);
     // Turning a null box into a ResultEmpty VoucherException sends it down the shared failure
     // path, so its error log, result enum and alert choice come from the exception's own
     // settings.
     if(voucherBox == null){
       throw new VoucherException(VoucherExceptionEnum.ResultEmpty);
     }
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS",String.format("createVoucher res:%s",GsonUtils.toJson(voucherBox)));
      return VoucherActionResult.success(voucherBox);
    } catch (Exception e){
      String msg = String.format("createVoucher request:%s, error:%s",GsonUtils.toJson(request),e.getMessage());
      return getVoucherActionResult(e,msg);
    }
  }

  public VoucherActionResult<Void> closeVoucher(CloseVoucherRequest request) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RQ",String.format("closeVoucher request:%s",GsonUtils.toJson(request)));
      // closeVoucher has no return value, so the domain can only signal failure by throwing;
      // reaching the next line means success.
      voucherDomain.closeVoucher(request);
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS","closeVoucher ok");
      return VoucherActionResult.success();
    } catch (Exception e){
      String msg = String.format("closeVoucher request:%s error:%s",GsonUtils.toJson(request),e.getMessage());
      return getVoucherActionResult(e,msg);
    }
  }

  public VoucherActionResult<VoucherBizOrderBox> checkVoucher(CheckVoucherRequest request) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RQ",String.format("checkVoucher request:%s",GsonUtils.toJson(request)));
      VoucherBizOrderBox voucherBizOrderBox =  voucherDomain.checkVoucher(request);
      if(voucherBizOrderBox == null){
        throw new VoucherException(VoucherExceptionEnum.ResultEmpty);
      }
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS",String.format("checkVoucher res:%s",GsonUtils.toJson(voucherBizOrderBox)));
      return VoucherActionResult.success(voucherBizOrderBox);
    } catch (Exception e){
      String msg = String.format("checkVoucher request:%s error:%s",GsonUtils.toJson(request),e.getMessage());
      // Passing true means a failed check is logged and returned but never raises a DingDing
      // alert, even when the VoucherException asks for one.
      return getVoucherActionResult(e,msg,true);
    }
  }

  public VoucherActionResult<VoucherPopUpBox> popUpVoucher(PopUpVoucherRequest request) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RQ",String.format("popUpVoucher request:%s",GsonUtils.toJson(request)));
      VoucherPopUpBox voucherPopUpBox =  voucherDomain.popUpVoucher(request);
      if(voucherPopUpBox == null){
        throw new VoucherException(VoucherExceptionEnum.ResultEmpty);
      }
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS",String.format("popUpVoucher res:%s",GsonUtils.toJson(voucherPopUpBox)));
      return VoucherActionResult.success(voucherPopUpBox);
    } catch (Exception e){
      String msg = String.format("popUpVoucher request:%s error:%s",GsonUtils.toJson(request),e.getMessage());
      // Pop-up failures also suppress the alert, the same as checkVoucher.
      return getVoucherActionResult(e,msg,true);
    }
  }

  public VoucherActionResult<VoucherBizOrderBox> bindVoucher(BindVoucherRequest request) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RQ",String.format("bindVoucher request:%s",GsonUtils.toJson(request)));
      VoucherBizOrderBox box = voucherDomain.bindVoucher(request);
      if(box == null){
        throw new VoucherException(VoucherExceptionEnum.ResultEmpty);
      }
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS",String.format("bindVoucher res:%s",GsonUtils.toJson(box)));
      return VoucherActionResult.success(box);
    } catch (Exception e){
      String msg = String.format("bindVoucher request:%s error:%s",GsonUtils.toJson(request),e.getMessage());
      // Bind, unbind and apply use the two-argument helper, so non-voucher exceptions always
      // alert.
      return getVoucherActionResult(e,msg);
    }
  }

  @Override
  public VoucherActionResult<Void> unBindVoucher(UnBindVoucherRequest request) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RQ",String.format("unBindVoucher request:%s",GsonUtils.toJson(request)));
      voucherDomain.unBindVoucher(request);
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS","unBindVoucher ok");
      return VoucherActionResult.success();
    } catch (Exception e){
      String msg = String.format("unBindVoucher request:%s error:%s",GsonUtils.toJson(request),e.getMessage());
      return getVoucherActionResult(e,msg);
    }
  }

  @Override
  public VoucherActionResult<Void> applyVoucher(ApplyVoucherRequest request) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RQ",String.format("applyVoucher request:%s",GsonUtils.toJson(request)));
      voucherDomain.applyVoucher(request);
      LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS","applyVoucher ok");
      return VoucherActionResult.success();
    } catch (Exception e){
      String msg = String.format("applyVoucher request:%s error:%s",GsonUtils.toJson(request),e.getMessage());
      return getVoucherActionResult(e,msg);
    }
  }

  public VoucherActionResult<String> recreateVoucher(String bizOrderNo) {
    try{
      LogUtil.traceLog(logger,"Supplier_Vourcher_Order_RQ",String.format("recreateVoucher request:%s",GsonUtils.toJson(bizOrderNo)));
      String newVoucherCode = voucherDomain.recreateVoucher(bizOrderNo);
      LogUtil.traceLog(logger,"Supplier_Vourcher_Order_RS",String.format("recreateVoucher res:%s",newVoucherCode));
      // A null or empty code returns a plain failure without an error log or alert, because this
      // branch skips getVoucherActionResult.
      if(StringUtils.isNotEmpty(newVoucherCode)){
        return VoucherActionResult.success(newVoucherCode);
      }
      return VoucherActionResult.fail("recreateVoucher fail");
    } catch (Exception e){
      String msg = String.format("recreateVoucher request:%s error:%s",GsonUtils.toJson(bizOrderNo),e.getMessage());
      return getVoucherActionResult(e,msg);
    }
  }

  @Override
  public VoucherActionResult<Void> notification(NotificationVoucherRequest request) {
    try{
      LogUtil.info(logger,"notification request:{0}",GsonUtils.toJson(request));
      VoucherBox box = voucherDomain.findVoucher(request.getVoucherCode());
      // Only an Unused voucher may be notified; a missing voucher and one in any other status both
      // return VoucherInuseOrUsed.
      if(box ==null || box.getUseStatus() != VoucherUseStatusEnum.Unused){
        LogUtil.info(logger,"box is null or not Unused!");
        return VoucherActionResult.fail(VoucherExceptionEnum.VoucherInuseOrUsed);
      }
      // The biz order service is looked up by the voucher's source order number, then that same
      // number builds the order whose brand and market go into the email template request.
      AbstractBizOrder bizOrder = voucherDomain.getBizOrderService(box.getFromBizOrderNo()).createBizOrder(box.getFromBizOrderNo());
      VoucherTemplateRequest voucherTemplateRequest = new VoucherTemplateRequest(request.getVoucherCode(), bizOrder.getBrand(),bizOrder.getMarket());
      boolean ok = emailService.sendEmailByVoucher(voucherTemplateRequest);
      // The email call reports failure by returning false, which becomes a failure result with a
      // fixed message rather than an exception.
      if(ok){
        return VoucherActionResult.success();
      }
      return VoucherActionResult.fail("sendEmailByVoucher return false!");
    }catch (Exception e){
      // Unlike the helper path, this catch writes no trace log, sends no DingDing alert, and
      // leaves the request out of the message.
      String msg = String.format("notification error:%s", e.getMessage());
      LogUtil.error(e,logger, msg);
      return VoucherActionResult.fail(msg);
    }
  }

  public VoucherActionResult<VoucherBizOrderBox> findFinalPaidVoucherBizOrder(String bizOrderNo) {
    try{
      VoucherBizOrderBox box = voucherDomain.findFinalPaidVoucherBizOrder(bizOrderNo);
      if(box == null){
        // ResultEmpty is returned directly rather than thrown, so a missing paid record is neither
        // logged as an error nor alerted. findVoucher, by contrast, throws and so is logged by the
        // helper.
        return VoucherActionResult.fail(VoucherExceptionEnum.ResultEmpty);
      }
      return  VoucherActionResult.success(box);
    } catch (Exception e){
      String msg = String.format("findFinalPaidVoucherBizOrder request:%s error:%s",bizOrderNo,e.getMessage());
      return getVoucherActionResult(e,msg);
    }
  }

  public VoucherActionResult<VoucherBox> findVoucher(String voucherCode) {
    try{
      VoucherBox box = voucherDomain.findVoucher(voucherCode);
      if(box == null){
        throw new VoucherException(VoucherExceptionEnum.ResultEmpty);
      }
      return  VoucherActionResult.success(box);
    } catch (Exception e){
      String msg = String.format("findVoucher request:%s error:%s",voucherCode,e.getMessage());
      // Lookup failures, including a missing voucher, are logged but never alerted.
      return getVoucherActionResult(e,msg,true);
    }
  }

  public VoucherActionResult<List<VoucherBox>> findVoucherByFromBizOrderNoAndVoucherType(String fromBizOrderNo, VoucherScenarioEnum type) {
    try{
      List<VoucherBox> boxs = voucherDomain.findVouchersByFromBizOrderNoAndVoucherType(fromBizOrderNo,type);
      // A null list and an empty list both count as no vouchers and give ResultEmpty without an
      // error log.
      if(CollectionUtils.isEmpty(boxs)){
        return VoucherActionResult.fail(VoucherExceptionEnum.ResultEmpty);
      }
      return  VoucherActionResult.success(boxs);
    } catch (Exception e){
      String msg = String.format("findVoucherByOriginOrder request:%s,type:%s error:%s",fromBizOrderNo,type, e.getMessage());
      return getVoucherActionResult(e,msg,true);
    }
  }

  @Override
  public VoucherActionResult<Void> sendUserAction(UserActionRequest request){
    try{
      GeneralMessage<UserActionRequest> message = new GeneralMessage<>();
      message.setBizValue(request);
      // The delay level is optional; without one the message carries no delay setting from this
      // request.
      if(request.getDelayLevel() !=null){
        message.setDelayEnum(request.getDelayLevel());
      }
      MQSendResult res = userActionProducer.sendMessage(UserActionProducer.Topic, UserActionProducer.Tag, message);
      // A null result or any status other than SEND_OK, such as a flush or slave timeout, is
      // treated as a failed send and thrown so that the catch reports it.
      if(res==null || res.getSendStatus() != SendStatus.SEND_OK){
        throw new RuntimeException("send userAction fail!");
      }
      return VoucherActionResult.success();
    }catch (Exception e){
      String msg = String.format("sendUserAction fail! request:%s,err:%s",GsonUtils.toJson(request),e.getMessage());
      LogUtil.error(e,logger,msg);
      // Every failed send is both logged and alerted; no exception type or flag suppresses the
      // alert here.
      dingDingService.sendMessage(RobotType.VOUCHER, msg);
      return VoucherActionResult.fail(msg);
    }
  }

  @NotNull
  private <T> VoucherActionResult<T> getVoucherActionResult(Exception e, String msg,boolean notSendDingDing) {
    LogUtil.error(e, logger, msg);
    // The error is also written under the response trace tag, so trace logs show a matching
    // response for each request even on failure.
    LogUtil.traceLog(logger,"Supplier_Vourcher_Search_RS",msg);
    VoucherActionResult<T> res = null;
    boolean send =true;
    if(e instanceof VoucherException){
       send = ((VoucherException) e).isSendDingDing();
      res = VoucherActionResult.fail(((VoucherException) e).getExceptionEnum());
    }else {
      // For non-voucher exceptions the caller sees msg, which embeds the serialized request and
      // the exception message.
      res = VoucherActionResult.fail(msg);
    }
    if(notSendDingDing){ send= false;}
    if (send){
      dingDingService.sendMessage(RobotType.VOUCHER, msg);
    }
    return res;
  }

  @NotNull
  private <T> VoucherActionResult<T> getVoucherActionResult(Exception e, String msg) {
    return getVoucherActionResult(e, msg,false);
  }

}
