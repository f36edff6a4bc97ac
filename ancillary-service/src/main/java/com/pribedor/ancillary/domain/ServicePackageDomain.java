/*
 * Builds the service package listing for the caller's brand, meta and market. It finds one active
 * package row whose market field contains that combination, parses its strategy JSON into entries,
 * and turns each entry into a response. Each response joins the entry's service statuses with
 * active service records, agreement text in the caller's language, per-status image names and a
 * summed price in the requested currency. The image table is rebuilt into a shared field on every
 * call that finds a package, and is then read while the entries are assembled. When no active
 * package or no strategy JSON is found, the method logs the key and returns null.
 */
package com.pribedor.ancillary.domain;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.gloryfares.framework.core.runtime.PlatformContext;
import com.pribedor.airytrip.pojo.productPackage.servicePackage.ServiceStrategyStatusInfo;
import com.pribedor.ancillary.data.ProductService;
import com.pribedor.ancillary.data.ProductServicePackage;
import com.pribedor.ancillary.model.resp.AgreementInfo;
import com.pribedor.ancillary.model.resp.ServicePackageResponse;
import com.pribedor.ancillary.model.resp.ServiceStrategyInfo;
import com.pribedor.ancillary.model.resp.ServiceType;
import com.pribedor.ancillary.service.IProductServicePackageService;
import com.pribedor.ancillary.service.IProductServiceService;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ServicePackageDomain {

    private static final Logger log = LoggerFactory.getLogger(ServicePackageDomain.class);

    private final IProductServiceService productServiceService;

    private final IProductServicePackageService productServicePackageService;

    private final ExchangeRateClient exchangeRateClient;

    /**
     * Maps a policy id to a table of service status to image name. policyIdImageMap fills a new
     * table completely before it replaces this reference as a whole, so this map is never filled
     * in place.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, String>> policyIdStatus2ImageMap = new ConcurrentHashMap<>();

    public List<ServicePackageResponse> getByMetaInfo(PlatformContext platformContext, String currency){
        // Key used to match the package, e.g. brand B, meta M and market US give "B_M_US".
        String cid = platformContext.getBrand() + "_" + platformContext.getMeta() + "_" + platformContext.getMarket();
        List<ServicePackageResponse> servicePackageResponses = new ArrayList<>();
        // like() makes this a contains match on the market column, combined with status 1. one()
        // fetches a single row.
        ProductServicePackage servicePackage = productServicePackageService.lambdaQuery()
                .like(ProductServicePackage::getMarket, cid)
                .eq(ProductServicePackage::getStatus, 1).one();
        // A missing package or a blank strategy JSON skips all assembly and falls through to the
        // null return below.
        if(servicePackage != null && !StringUtils.isBlank(servicePackage.getPackageStrategyJson())){
            // Rebuilt here so that the lookups at the image step read a complete table.
            policyIdImageMap();
            List<ProductService> list = productServiceService.lambdaQuery().eq(ProductService::getStatus, 1).list();
            // Indexes the active services by policy id. When two records share a policy id, the
            // merge function keeps the first one in list order.
            Map<String, ProductService> policyIdMap = list.stream().collect(Collectors.toMap(ProductService::getPolicyId, Function.identity(), (k1, k2) -> k1));
            String packageStrategyJson = servicePackage.getPackageStrategyJson();
            List<ServiceStrategyInfo> serviceStrategyInfoList = JSON.parseArray(packageStrategyJson, ServiceStrategyInfo.class);
            // Produces one response per strategy entry. Every response carries the same package
            // policy id, set further down.
            for (ServiceStrategyInfo serviceStrategyInfo : serviceStrategyInfoList) {
                ServicePackageResponse servicePackageResponse = new ServicePackageResponse();
                servicePackageResponse.setProductType(serviceStrategyInfo.getProductType());
                List<ServiceStrategyStatusInfo> serviceStrategyStatusInfo = serviceStrategyInfo.getServiceStrategyStatusInfo();
                List<ServiceType> serviceTypes = new ArrayList<>();
                // Accumulates only the converted prices of services whose status is 1. An entry
                // with no such service keeps a price of zero.
                BigDecimal price = new BigDecimal("0");
                for (ServiceStrategyStatusInfo strategyStatusInfo : serviceStrategyStatusInfo) {
                    ProductService productService = policyIdMap.get(strategyStatusInfo.getServicePolicyId());
                    // A policy id with no active service record gets no ServiceType and adds
                    // nothing to the price. It still appears in the raw status list attached to
                    // the response.
                    if(productService == null){
                        log.info("getByMetaInfo productService is null ,serviceType:{}", strategyStatusInfo.getServicePolicyId());
                        continue;
                    }
                    String agreementInfoListJson = productService.getAgreementInfoListJson();
                    List<AgreementInfo> agreementInfos = JSON.parseArray(agreementInfoListJson, AgreementInfo.class);
                    // Keeps the agreement details whose language type matches the caller's
                    // language, ignoring case. Only the first match is used, as the product
                    // service type.
                    List<String> infos = agreementInfos.stream().filter(agreementInfo -> StringUtils.equalsIgnoreCase(agreementInfo.getLanguageType(), platformContext.getLang())).map(AgreementInfo::getLanguageDetail).collect(Collectors.toList());
                    ServiceType serviceType = new ServiceType();
                    // The object is added before its fields are set. The list holds the same
                    // reference, so the later setters still show in the response.
                    serviceTypes.add(serviceType);
                    serviceType.setServiceType(productService.getServiceType());
                    serviceType.setServiceStatus(strategyStatusInfo.getServiceStatus());
                    ConcurrentHashMap<Integer, String> status2ImageMap = policyIdStatus2ImageMap.get(productService.getPolicyId());
                    // Only policy ids present in the image table get an image. A status other than
                    // 0 or 1 looks up a missing key and sets a null image.
                    if(CollectionUtil.isNotEmpty(status2ImageMap)){
                        serviceType.setImageName(status2ImageMap.get(strategyStatusInfo.getServiceStatus()));
                    }
                    if(CollectionUtils.isNotEmpty(infos)){
                        serviceType.setProductServiceType(infos.get(0));
                    }
                    // Converts from the service's own currency into the requested one. For
                    // example, services priced 10 and 5 with a rate of 0.9 add 9 and 4.5, giving a
                    // total of 13.5.
                    if(1 == strategyStatusInfo.getServiceStatus()){
                        CurrencyExchangeRate exchangeRate = exchangeRateClient.getExchangeRate(productService.getCurrency(), currency);
                        BigDecimal serviceTypePrice = exchangeRate.getExChangeRate().multiply(productService.getPrice());
                        price = price.add(serviceTypePrice);
                    }
                }
                servicePackageResponse.setServiceTypes(serviceTypes);
                // Attaches the strategy's original status list, which includes entries skipped
                // above because they have no active service.
                servicePackageResponse.setServiceStrategyStatusInfo(serviceStrategyStatusInfo);
                servicePackageResponse.setPrice(price);
                servicePackageResponse.setPolicyId(servicePackage.getPolicyId());
                servicePackageResponses.add(servicePackageResponse);
            }
            return servicePackageResponses;
        }
        log.info("getByMetaInfo one is null cid:{}", cid);
        return null;
    }

    /**
     * Builds a fresh table in which each policy id maps status 1 and status 0 to two image names.
     * Two of the ids map to the same pair of names.
     */
    private void policyIdImageMap() {
        ConcurrentHashMap<String, ConcurrentHashMap<Integer, String>> newImageMap = new ConcurrentHashMap<>();
        newImageMap.put("SVC20240221772", new ConcurrentHashMap<Integer, String>() {{
            put(1, "kefu-30-3");
            put(0, "kefu-30-4");
        }});
        newImageMap.put("SVC20240221674", new ConcurrentHashMap<Integer, String>() {{
            put(1, "email-30-3");
            put(0, "email-30-4");
        }});
        newImageMap.put("SVC20240221716", new ConcurrentHashMap<Integer, String>() {{
            put(1, "kefu-30-1");
            put(0, "kefu-30-2");
        }});
        newImageMap.put("SVC20240221645", new ConcurrentHashMap<Integer, String>() {{
            put(1, "route-30-1");
            put(0, "route-30-2");
        }});
        newImageMap.put("SVC20240221769", new ConcurrentHashMap<Integer, String>() {{
            put(1, "phone-41");
            put(0, "phone-42");
        }});
        newImageMap.put("SVC2024022139", new ConcurrentHashMap<Integer, String>() {{
            put(1, "fee-30-1");
            put(0, "fee-30-2");
        }});
        newImageMap.put("SVC20240221955", new ConcurrentHashMap<Integer, String>() {{
            put(1, "fee-32-1");
            put(0, "fee-32-2");
        }});
        newImageMap.put("SVC20240221138", new ConcurrentHashMap<Integer, String>() {{
            put(1, "kefu-30-1");
            put(0, "kefu-30-2");
        }});
        newImageMap.put("SVC20240221153", new ConcurrentHashMap<Integer, String>() {{
            put(1, "fee-31-1");
            put(0, "fee-31-2");
        }});
        newImageMap.put("SVC20240221679", new ConcurrentHashMap<Integer, String>() {{
            put(1, "fee-30-3");
            put(0, "fee-30-4");
        }});
        newImageMap.put("SVC20240221177", new ConcurrentHashMap<Integer, String>() {{
            put(1, "email-30-1");
            put(0, "email-30-2");
        }});
        // Publishes the new table in a single reference assignment, after all entries are in
        // place.
        policyIdStatus2ImageMap = newImageMap;
    }

    /**
     * Spring injects the two data services and the exchange rate client through this constructor.
     */
    public ServicePackageDomain(IProductServiceService productServiceService, IProductServicePackageService productServicePackageService, ExchangeRateClient exchangeRateClient){
        this.productServiceService = productServiceService;
        this.productServicePackageService = productServicePackageService;
        this.exchangeRateClient = exchangeRateClient;
    }


}
