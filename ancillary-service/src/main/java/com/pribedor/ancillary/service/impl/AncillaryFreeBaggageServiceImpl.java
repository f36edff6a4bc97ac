/*
 * Serves free checked-baggage information for flights. findFreeCabinBaggageByAirline reads
 * free-baggage policy rows for the given airlines and converts their stored codes and route JSON
 * into response objects. freeBaggageSearch first gathers free-baggage data, either from a
 * quotation offer or from an existing order, and looks up city names for every airport in the
 * request. It then picks one free-baggage specification per journey and builds one price entry per
 * journey-type group of the request's segments. A journey that has a chosen specification also
 * gets a single pre-sale baggage offer, priced at 10 USD converted into the request currency.
 */
package com.pribedor.ancillary.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.gloryfares.framework.core.vo.ResponseData;
import com.pribedor.airytrip.baggage.req.BaggageFreeCabinRouteReq;
import com.pribedor.airytrip.baggage.resp.BaggageFreeCabinResp;
import com.pribedor.airytrip.enums.BaggageTypeEnum;
import com.pribedor.airytrip.enums.CabinClassEnum;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.ancillary.dao.BaggageFreeCabinMapper;
import com.pribedor.ancillary.data.BaggageFreeCabin;
import com.pribedor.ancillary.model.enums.MethodOfWeighingEnum;
import com.pribedor.ancillary.model.enums.ServiceType;
import com.pribedor.ancillary.model.req.FreeBaggageSearchReq;
import com.pribedor.ancillary.model.req.SegmentInfo;
import com.pribedor.ancillary.model.resp.FreeBaggageResp;
import com.pribedor.ancillary.model.resp.FreeBaggageSearchResp;
import com.pribedor.ancillary.model.resp.FreeBaggageSegmentPriceInfo;
import com.pribedor.ancillary.model.resp.PreSaleBaggage;
import com.pribedor.ancillary.service.IAncillaryFreeBaggageService;
import com.pribedor.infra.client.ccap.Ccap;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;
import com.pribedor.quotation.model.offer.OfferResult;
import com.pribedor.quotation.model.offer.OfferSearch;
import com.pribedor.quotation.model.offer.SearchOfferParam;
import com.pribedor.quotation.model.response.Specification;
import com.pribedor.quotation.service.OfferService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 免费行李规格 服务实现类
 *
 */
@Service
public class AncillaryFreeBaggageServiceImpl extends ServiceImpl<BaggageFreeCabinMapper, BaggageFreeCabin> implements IAncillaryFreeBaggageService {

    private static final Logger log = LoggerFactory.getLogger(AncillaryFreeBaggageServiceImpl.class);
    protected final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    @Autowired
    private BaggageFreeCabinMapper baggageFreeCabinMapper;

    @Autowired
    private CcapSearchClient ccapSearchClient;

    @Autowired
    private ExchangeRateClient exchangeRateClient;

    /**
     * check = false lets the application start even when no quotation provider is reachable. The
     * Dubbo group comes from a property and defaults to empty.
     */
    @DubboReference(group = "${quotation.dubbo.group:}", version = "1.0.0", check = false)
    private OfferService offerService;

    @Autowired
    private AncillaryBaggageDomain ancillaryBaggageDomain;

    @Override
    public List<BaggageFreeCabinResp> findFreeCabinBaggageByAirline(List<String> airlines) {
        String traceId = ProductContextHolder.getProductContext().getTraceId();
        log.info("findFreeCabinBaggageByAirline方法,traceId:{},airlines:{}", traceId, JSON.toJSONString(airlines));
        // When no policy rows match, the method returns an empty list, not null.
        List<BaggageFreeCabin> policyList = baggageFreeCabinMapper.findListByAirline(airlines);
        if (CollectionUtil.isNotEmpty(policyList)) {
            List<BaggageFreeCabinResp> respList = policyList.stream().map(item -> {
                BaggageFreeCabinResp b = new BaggageFreeCabinResp();
                // copyProperties fills the fields that share a name. Status, cabin class and type
                // are then converted from their stored values into enums, and the route column is
                // parsed from a JSON array.
                BeanUtils.copyProperties(item, b);
                b.setStatus(StatusEnum.fromValue(item.getStatus()));
                b.setCabinClass(CabinClassEnum.fromValue(item.getCabinClass()));
                b.setType(BaggageTypeEnum.fromValue(item.getType()));
                b.setRoute(JSON.parseArray(item.getRoute(), BaggageFreeCabinRouteReq.class));
                return b;
            }).collect(Collectors.toList());
            log.info("findFreeCabinBaggageByAirline方法,traceId:{},policyList:{}", traceId, JSON.toJSONString(respList));
            return respList;
        }
        return Collections.emptyList();
    }

    @Override
    public FreeBaggageSearchResp freeBaggageSearch(FreeBaggageSearchReq freeBaggageSearchReq) {
        LogUtil.info(logger, "AncillaryFreeBaggageServiceImpl类,freeBaggageSearch方法,freeBaggageSearchReq:{0}", JSON.toJSONString(freeBaggageSearchReq));
        SearchOfferParam searchOfferParam = freeBaggageSearchReq.getSearchOfferParam();
        String solutionId = freeBaggageSearchReq.getSolutionId();
        String orderNo = freeBaggageSearchReq.getOrderNo();
        String currency = freeBaggageSearchReq.getCurrency();
        List<SegmentInfo> segmentInfo = freeBaggageSearchReq.getSegmentInfo();
        String language = freeBaggageSearchReq.getLanguage();
        //按照行程去分组 往返、联程有两次行程
        Map<Integer, List<SegmentInfo>> journeyTypeMap = segmentInfo.stream().collect(Collectors.groupingBy(SegmentInfo::getJourneyType));
        List<FreeBaggageResp> freeBaggageRespList = new ArrayList<>();
        FreeBaggageSearchResp freeBaggageSearchResp = new FreeBaggageSearchResp();
        freeBaggageSearchResp.setType(ServiceType.Checked_baggage);
        freeBaggageSearchResp.setCurrency(currency);

        // Offer data takes priority. The order number is used only when no offer parameters are
        // sent.
        if (searchOfferParam != null) {
            //从offer中获取
            OfferSearch offerSearch = new OfferSearch();
            offerSearch.setOfferId(searchOfferParam.getOfferId());
            offerSearch.setVerifyRefTraceId(searchOfferParam.getSearchRefTraceId());
            ResponseData<OfferResult> offerResultResponseData = offerService.getOfferResult(offerSearch);
            LogUtil.info(logger, "freeBaggageSearch方法,offerResultResponseData:{0}", JSON.toJSONString(offerResultResponseData));
            // A non-zero code leaves the list empty. No specification is then chosen, and the
            // response carries route data without pre-sale baggage.
            if (offerResultResponseData.getCode() == 0) {
                OfferResult data = offerResultResponseData.getData();
                //收集免费行李的信息
                freeBaggageRespList = ancillaryBaggageDomain.collectFreeBaggageData(data, searchOfferParam, solutionId);
                LogUtil.info(logger, "AncillaryFreeBaggageServiceImpl类,freeBaggageSearch方法,通过Offer信息处理后freeBaggageRespList:{0}", JSON.toJSONString(freeBaggageRespList));
            }
        } else {
            //通过订单号去查询
            freeBaggageRespList = ancillaryBaggageDomain.collectFreeBaggageDataByOrderNo(orderNo);
            LogUtil.info(logger, "AncillaryFreeBaggageServiceImpl类,freeBaggageSearch方法,通过订单号查询处理后freeBaggageRespList:{0}", JSON.toJSONString(freeBaggageRespList));
        }
        //查询出所有的机场的三字码数据
        Set<String> fromAndToSet = new HashSet<>();
        // Both ends of every segment go into a set, so each airport code is looked up only once.
        for (SegmentInfo info : segmentInfo) {
            fromAndToSet.add(info.getTo());
            fromAndToSet.add(info.getFrom());
        }
        Map<String, Ccap> fromAndToMap = new HashMap<>();
        for (String fromAndTo : fromAndToSet) {
            // A failed lookup is logged and skipped. Its code stays out of the map, so the
            // matching city name is simply left unset.
            try {
                Ccap ccap = ccapSearchClient.searchByAirport(fromAndTo, language);
                fromAndToMap.put(fromAndTo, ccap);
            } catch (Exception e) {
                LogUtil.error(e, logger, "AncillaryFreeBaggageServiceImpl类,freeBaggageSearch方法,查询三字码异常:{0}", e.getMessage());
            }
        }

        //根据行程取出每个行程的免费行李规格 同一行程有多条数据时取最后一条有免费行李的
        Map<Integer, Specification> specificationMap = new HashMap<>();

        if (CollectionUtil.isNotEmpty(freeBaggageRespList)) {
            //我们这里只需要看有没有免费行李的规格 如果有才显示给用户
            Map<Integer, List<FreeBaggageResp>> freeBaggageSpecificationsMap = freeBaggageRespList.stream().collect(Collectors.groupingBy(FreeBaggageResp::getJourneyNo));
            //迭代行程
            for (Map.Entry<Integer, List<FreeBaggageResp>> entry : freeBaggageSpecificationsMap.entrySet()) {
                Integer journeyNo = entry.getKey();
                List<FreeBaggageResp> freeBaggageList = entry.getValue();
                // A journey for which isConditionMet returns true gets no specification at all,
                // and so no pre-sale baggage below.
                boolean conditionMet = ancillaryBaggageDomain.isConditionMet(freeBaggageList);
                LogUtil.info(logger, "AncillaryFreeBaggageServiceImpl类,freeBaggageSearch方法,conditionMet:{0}", conditionMet);
                if (!conditionMet) {
                    //过滤出有免费行李的规格
                    for (FreeBaggageResp freeBaggageResp : freeBaggageList) {
                        // Each match overwrites the previous put, so the last entry of the journey
                        // that has free baggage wins.
                        if (freeBaggageResp.isHaveFreeBaggage()) {
                            //获取对应行程的规格
                            specificationMap.put(journeyNo, freeBaggageResp.getSpecification());
                        }
                    }
                }

            }
        }
        //查询行程的价格
        List<FreeBaggageSegmentPriceInfo> segmentPriceInfo = new ArrayList<>();
        //行程
        for (Map.Entry<Integer, List<SegmentInfo>> entry : journeyTypeMap.entrySet()) {
            Integer key = entry.getKey();
            List<SegmentInfo> segmentInfoList = entry.getValue();
            // groupingBy never creates an empty group, so get(0) and the last index are always
            // present.
            SegmentInfo segmentInfoFirst = segmentInfoList.get(0);
            SegmentInfo segmentInfoLast = segmentInfoList.get(segmentInfoList.size() - 1);
            FreeBaggageSegmentPriceInfo freeBaggageSegmentPriceInfo = new FreeBaggageSegmentPriceInfo();
            freeBaggageSegmentPriceInfo.setAirline(segmentInfoFirst.getAirline());
            String from = segmentInfoFirst.getFrom();
            freeBaggageSegmentPriceInfo.setFrom(from);
            String to = segmentInfoLast.getTo();
            freeBaggageSegmentPriceInfo.setTo(to);
            //中转机场 多个用逗号分割
            List<String> transferAirportsParam = ancillaryBaggageDomain.findTransferAirportsParam(segmentInfoList);
            String transferString = null;
            if (!transferAirportsParam.isEmpty()) {
                transferString = String.join(",", transferAirportsParam);
            }
            freeBaggageSegmentPriceInfo.setTransfer(transferString);
            if (fromAndToMap.containsKey(from)) {
                freeBaggageSegmentPriceInfo.setFromCityName(fromAndToMap.get(from).getCityName());
            }
            if (fromAndToMap.containsKey(to)) {
                freeBaggageSegmentPriceInfo.setToCityName(fromAndToMap.get(to).getCityName());
            }
            //填充路线信息 FreeBaggageSegmentPriceInfo剩余的数据，方式数据 重量
            if (specificationMap.containsKey(key)) {
                Specification specification = specificationMap.get(key);
                String baggageWeightStr = specification.getBaggageWeight();
                // Keeps only the digits of the weight text. For example, "23KG" becomes "23" and
                // then weight 23. Text with no digits, or a value of zero, leaves the weight
                // unset.
                String weight = baggageWeightStr.replaceAll("[^0-9]", "");
                Integer baggagePiece = specification.getBaggagePiece();
                String baggageType = specification.getBaggageType();
                //计重方式
                freeBaggageSegmentPriceInfo.setWay("Piece".equals(baggageType) ? MethodOfWeighingEnum.PIECE : MethodOfWeighingEnum.WEIGHTING);
                List<PreSaleBaggage> preSaleBaggageList = new ArrayList<>();
                PreSaleBaggage preSaleBaggage = new PreSaleBaggage();
                //设置数量
                preSaleBaggage.setPiece(baggagePiece);
                if (StringUtils.isNotBlank(weight)) {
                    //设置重量
                    if (Integer.parseInt(weight) > 0) {
                        preSaleBaggage.setWeight(Integer.valueOf(weight));
                    }
                }
                //预售行李价格 目前固定为10
                BigDecimal preSaleBaggagePrice = new BigDecimal(10);
                BigDecimal rate;
                // USD needs no conversion. Other currencies use the USD-to-currency rate, so a
                // rate of 7.2 turns 10 into 72 before the price handling below.
                if (currency.equals("USD")) {
                    rate = new BigDecimal(1);
                } else {
                    rate = exchangeRateClient.getExchangeRate("USD", currency).getExChangeRate();
                }
                // DealPriceUtil adjusts the converted amount with the carry rule chosen for the
                // currency. The after-sale add price uses the same computed value.
                preSaleBaggage.setPreSaleBaggagePrice(DealPriceUtil.dealPrice(preSaleBaggagePrice.multiply(rate), CurrenyCarryEnum.getByCurrey(currency)));
                //售后行李增加价格
                preSaleBaggage.setAddPriceAfter(DealPriceUtil.dealPrice(preSaleBaggagePrice.multiply(rate), CurrenyCarryEnum.getByCurrey(currency)));
                //影子销售id
                preSaleBaggage.setSalesId(UUID.randomUUID().toString().replace("-", ""));
                preSaleBaggageList.add(preSaleBaggage);
                freeBaggageSegmentPriceInfo.setPreSaleBaggage(preSaleBaggageList);
            }
            // Every entry is marked as checked baggage and tagged with its journey-type key,
            // whether or not pre-sale baggage was added.
            freeBaggageSegmentPriceInfo.setBaggageType(BaggageTypeEnum.Checked_baggage.name());
            freeBaggageSegmentPriceInfo.setJourneyType(key);
            segmentPriceInfo.add(freeBaggageSegmentPriceInfo);
        }


        freeBaggageSearchResp.setSegmentPriceInfo(segmentPriceInfo);
        LogUtil.info(logger, "AncillaryFreeBaggageServiceImpl类,freeBaggageSearch方法,freeBaggageSearchResp:{0}", JSON.toJSONString(freeBaggageSearchResp));
        return freeBaggageSearchResp;
    }
}
