/*
 * Wraps the HepStar insurance calls: pricing, policy issue, cancellation, resend and
 * purchase-event reporting. Each public call follows the same path. It copies the caller's
 * parameters into a wire request, lets the transformer fill in currency, locale and session, and
 * serialises the request to XML with a per-operation marshaller. It then sends the XML to a
 * configured URL through OkHttpSupport and, where a reply is used, unmarshals it back. The
 * marshallers are built once in init, so no call should run before Spring's post-construct phase
 * has completed.
 */
package com.pribedor.ancillary.domain.insurance.hepstar;

import com.google.common.collect.Lists;
import com.pribedor.ancillary.domain.insurance.hepstar.transform.HepstarRequestTransformer;
import com.pribedor.ancillary.domain.insurance.hepstar.utils.HepstarMarshaller;
import com.pribedor.ancillary.domain.insurance.hepstar.utils.OkHttpSupport;
import com.pribedor.ancillary.model.dto.PolicyInfo;
import com.pribedor.ancillary.model.dto.policy_cancel.req.HepStarPolicyCancelRequest;
import com.pribedor.ancillary.model.dto.policy_cancel.req.PolicyCancelRequest;
import com.pribedor.ancillary.model.dto.policy_cancel.res.HepStarPolicyCancelResponse;
import com.pribedor.ancillary.model.dto.policy_cancel.res.PolicyCancelResponse;
import com.pribedor.ancillary.model.dto.policy_issue.req.HepStarPolicyIssueRequest;
import com.pribedor.ancillary.model.dto.policy_issue.req.PolicyIssueRequest;
import com.pribedor.ancillary.model.dto.policy_issue.res.HepStarPolicyIssueResponse;
import com.pribedor.ancillary.model.dto.policy_issue.res.PolicyIssueResponse;
import com.pribedor.ancillary.model.dto.policy_resend.req.HepstarPolicyResendRequest;
import com.pribedor.ancillary.model.dto.policy_resend.req.PolicyResendRequest;
import com.pribedor.ancillary.model.dto.product_price.req.HepstarProductPriceRequest;
import com.pribedor.ancillary.model.dto.product_price.req.ProductPriceRequest;
import com.pribedor.ancillary.model.dto.product_price.res.HepstarProductPriceResponse;
import com.pribedor.ancillary.model.dto.product_price.res.ProductPriceResponse;
import com.pribedor.ancillary.model.dto.purchase_events.req.HepStarPurchaseEventsRequest;
import com.pribedor.ancillary.model.dto.purchase_events.req.PurchaseEventsRequest;
import com.pribedor.ancillary.model.dto.purchase_events.res.PurchaseEventsResponse;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HepStarFacade {
	
	private static final Logger logger = LoggerFactory.getLogger(HepStarFacade.class);

	@Autowired
	private HepStarConfigurations configurations;
	@Autowired
	private HepstarRequestTransformer requestTransformer;
	
	/**
	 * These marshallers are null until init runs, and each is bound to one operation's request and
	 * response classes.
	 */
	HepstarMarshaller priceMarshaller;
	HepstarMarshaller issueMarshaller;
	HepstarMarshaller  cancelMarshaller;
	HepstarMarshaller  resendMarshaller;
	HepstarMarshaller eventsMarshaller;
	
	
	@PostConstruct
    public void init(){
		priceMarshaller =new HepstarMarshaller(ProductPriceRequest.class,ProductPriceResponse.class);
		issueMarshaller =new HepstarMarshaller(PolicyIssueRequest.class,PolicyIssueResponse.class);
		cancelMarshaller =new HepstarMarshaller(PolicyCancelRequest.class,PolicyCancelResponse.class);
		// Only a request class is given here, because resendHandle sends the resend request but
		// never parses the reply.
		resendMarshaller =new HepstarMarshaller(PolicyResendRequest.class);
		eventsMarshaller =new HepstarMarshaller(PurchaseEventsRequest.class,PurchaseEventsResponse.class);
    }

    /**
     * 产品报价
     */
    public HepstarProductPriceResponse productAncillary(HepstarProductPriceRequest hepstarRequest) {
        //新对象
        ProductPriceRequest request = new ProductPriceRequest();
        request.setRequestParameters(hepstarRequest.getRequestParameters());
        // The transformer fills the rest of the wire request; pricing always uses the request
        // type's default currency rather than one supplied by the caller.
        requestTransformer.buildProductPriceRequest(request, HepstarProductPriceRequest.defaultCurrency, hepstarRequest.getLocale(), hepstarRequest.getSessionId());
        //得到xml
        String requestString = priceMarshaller.toXml(request);
        logger.info("search requestString orderNumber:{}", hepstarRequest.getOrderNumber());
        logger.info("search requestString:{}", requestString);
        //请求接口
        String responseString = null;
        // The response is created before the HTTP call so that a transport failure can return it
        // with status 400 instead of null.
        HepstarProductPriceResponse  response= new HepstarProductPriceResponse();
        try {
            responseString = OkHttpSupport.callHttpRequest(configurations.getProductPricedAncillary(),requestString, OkHttpSupport.xmltype);
            logger.info("search orderNo:{} responseString:{}", hepstarRequest.getOrderNumber(),responseString);
        } catch (IOException e) {
            logger.error("call ancillary product occur error:{}",e);
            response.setStatus(400);
            return response;
        }
        //解析Response
        try {
            // If unmarshalling or any later field access throws, the catch below only logs the
            // error, and the caller gets the response with whatever fields were set before the
            // throw.
            ProductPriceResponse priceResponse =(ProductPriceResponse) priceMarshaller.fromXml(responseString);
            response.setTraceId(UUID.randomUUID().toString());
            // A failed-priced-product entry in the reply takes priority: its value becomes the
            // message and the status becomes FAILED, whatever status code the reply carries.
            if(null != priceResponse &&  null != priceResponse.getResponseParameters().getFailedPricedProducts()
                    &&  null != priceResponse.getResponseParameters().getFailedPricedProducts().getFailedPricedProduct()){
                response.setMsg( priceResponse.getResponseParameters().getFailedPricedProducts().getFailedPricedProduct().getValue());
                response.setStatus(HepstarProductPriceResponse.FAILED);
            }else{
                response.setResponseParameters(priceResponse.getResponseParameters());
                // The reply's status code arrives as a string and is parsed to an int, so "200"
                // becomes 200; a non-numeric code throws NumberFormatException, which the catch
                // below absorbs.
                response.setStatus(Integer.valueOf(priceResponse.getStatus().getCode()));
                response.setMsg(priceResponse.getStatus().getDescription());
            }
        }catch (Exception e){
            logger.error("productAncillary Marshaller fromXml error : {} ",e);
        }

        return response;
    }

    // 保险取消
    public HepStarPolicyCancelResponse policyCancel(HepStarPolicyCancelRequest hepstarRequest) {
        // Each policy is cancelled with its own call. A policy whose call fails or returns no
        // parameters is left out of the list, yet the overall result is still marked SUCCEED.
        List<PolicyInfo> list = Lists.newArrayList();
        hepstarRequest.getNeedCancelPolicyList().forEach(info -> {
            PolicyCancelResponse response = cancelHandle(info, hepstarRequest.getCurrency(), hepstarRequest.getLocale(), hepstarRequest.getSessionId());
            if (response != null && response.getResponseParameters() != null) {
                // updatePolicyInfo receives the cancelled flag and the policy number from the
                // reply, and whatever it returns is what gets reported back to the caller.
                list.add(info.updatePolicyInfo(response.getResponseParameters().getCancelled(), response.getResponseParameters().getPolicyNumber()));
            }
        });
        return HepStarPolicyCancelResponse.newInstance(hepstarRequest.getOrderNumber(), list, HepStarPolicyCancelResponse.SUCCEED);
    }

    /**
     * Returns null on any failure, whether in the HTTP call or in parsing the reply; policyCancel
     * treats a null result as "skip this policy".
     */
    private PolicyCancelResponse cancelHandle(PolicyInfo info, String currency, String locale, String sessionId) {
        PolicyCancelRequest request = requestTransformer.buildPolicyCancelRequest(info, currency, locale, sessionId);
        String requestString = cancelMarshaller.toXml(request);
        logger.debug("requestString:{}", requestString);

        try {
            String responseString = OkHttpSupport.callHttpRequest(configurations.getPolicyCancel(),requestString, OkHttpSupport.xmltype);
            logger.debug("responseString:{}", responseString);
            return (PolicyCancelResponse) cancelMarshaller.fromXml(responseString);
        } catch (Exception e) {
            logger.error("call policy cancel occur error : {} ",e);
        }
        return null;
    }
    //保险重发
    public void policyResend(HepstarPolicyResendRequest hepstarRequest) throws IOException {
        List<PolicyInfo> needResendPolicyList = hepstarRequest.getNeedResendPolicyList();
        for(PolicyInfo info:needResendPolicyList ){
            resendHandle(info,hepstarRequest.getCurrency(), hepstarRequest.getLocale(), hepstarRequest.getSessionId());
        }
    }
    private void resendHandle(PolicyInfo info, String currency, String locale, String sessionId) throws IOException {
        PolicyResendRequest request = requestTransformer.buildPolicyResendRequest(info, currency, locale, sessionId);
        String requestString = resendMarshaller.toXml(request);
         // The reply body is ignored, so the only failure reported to the caller is an IOException
         // thrown by the HTTP helper.
         OkHttpSupport.callHttpRequest(configurations.getPolicyResend()+info.getPolicyNumber(),requestString, OkHttpSupport.xmltype);
        logger.info("resendHandle seccuss policyNumber :{}",info.getPolicyNumber());
    }

    //订单信息上报
    public void purchaseEvents(HepStarPurchaseEventsRequest hepstarRequest) throws IOException {
        //包装
        PurchaseEventsRequest request = new PurchaseEventsRequest();
        request.setRequestParameters(hepstarRequest.getRequestParameters());
        requestTransformer.buildPolicyEventsRequest(request,hepstarRequest.getCurrency(), hepstarRequest.getLocale(),hepstarRequest.getSessionId());
        String requestString = eventsMarshaller.toXml(request);
        logger.debug("purchase event requestString :{}",requestString);
        OkHttpSupport.callHttpRequest(configurations.getOrderRestEventSave(),requestString, OkHttpSupport.xmltype);
        // This success log records only that the request was sent without an IOException; the
        // content of the reply is not checked.
        logger.info("purchaseEvents success orderNumber :{}",hepstarRequest.getOrderNumber());
    }
    // 保险销售
    public HepStarPolicyIssueResponse purchase(HepStarPolicyIssueRequest hepstarRequest) {
        PolicyIssueRequest request = new PolicyIssueRequest();
        request.setRequestParameters(hepstarRequest.getRequestParameters());
        requestTransformer.buildPolicyIssueRequest(request, hepstarRequest.getBrand(),hepstarRequest.getCurrency(), hepstarRequest.getLocale(), hepstarRequest.getSessionId());
        String requestString = issueMarshaller.toXml(request);
        logger.info("policyIssue orderNumber:{}", hepstarRequest.getOrderNumber());
        logger.info("purchase requestString:{}", requestString);
        try {
            // The elapsed time covers only the HTTP round trip, because the clock is read again
            // for the log before the reply is unmarshalled.
            long startTime = System.currentTimeMillis();
            String responseString = OkHttpSupport.callHttpRequest(configurations.getPolicyIssue(),requestString, OkHttpSupport.xmltype);
            logger.info("policy issue orderNumber:{} ,totalTime:{} ,responseString:{}", hepstarRequest.getOrderNumber(), (System.currentTimeMillis()-startTime),responseString);
            PolicyIssueResponse issueResponse =(PolicyIssueResponse) issueMarshaller.fromXml(responseString);
            // The order number is taken from the caller's request, not from the reply, and the
            // string status code is parsed to an int the same way as in productAncillary.
            return HepStarPolicyIssueResponse.newInstance(issueResponse.getResponseParameters(), hepstarRequest.getOrderNumber(), Integer.valueOf(issueResponse.getStatus().getCode()));
        } catch (Exception e) {
            // The exception is passed as the final argument after the placeholders are filled, so
            // SLF4J logs its stack trace along with the message.
            logger.error("policyIssue error orderNumber:{},msg:{}", hepstarRequest.getOrderNumber(), e.getMessage(), e);
        }
        return null;
    }

    public void search() {

    }

    public void cancel() {

    }


}
