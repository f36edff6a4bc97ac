/*
 * Looks up baggage allowance entries in a Redis cache for each flight segment of a search request,
 * and fills them in with city names from an airport lookup client. The single search method builds
 * one cache key per segment and service type and resolves each segment's endpoints through the
 * airport client. It then reads each key; keys that miss are retried through a chain of broader
 * keys for the same airline, built from airport, city and country codes. Hits and misses are
 * gathered in a local map and lists that are logged, and the method returns a newly constructed
 * BaggageSearchResp.
 */
package com.pribedor.ancillary.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pribedor.airytrip.baggage.req.BaggageReq;
import com.pribedor.ancillary.dao.AncillaryBaggageMapper;
import com.pribedor.ancillary.data.Baggage;
import com.pribedor.ancillary.domain.CacheDomain;
import com.pribedor.ancillary.model.enums.ServiceType;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.req.SegmentInfo;
import com.pribedor.ancillary.model.resp.BaggageSearchResp;
import com.pribedor.ancillary.service.ITestBaggageService;
import com.pribedor.ancillary.util.RedisCacheUtil;
import com.pribedor.infra.client.ccap.Ccap;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.client.util.LangTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestBaggageServiceImpl extends ServiceImpl<AncillaryBaggageMapper, Baggage> implements ITestBaggageService {
    /**
     * Cache key prefix. A full key reads BAGGAGE:<airline>_<from>_<to>_<type>, so splitting on
     * underscores leaves the prefix joined to the airline in the first piece.
     */
    private final static String prefix = "BAGGAGE:";
    private final static String baggageInfoPrefix = "BaggageInfo:";
    /**
     * One shared Gson instance, which is thread-safe, parses the JSON strings stored under the
     * baggage keys into BaggageReq objects.
     */
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Source of every baggage lookup in search, for both the direct keys and the fallback keys.
     */
    @Resource
    private RedisCacheUtil redisCache;
    protected final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    @Autowired
    private CacheDomain cacheDomain;

    @Override
    public BaggageSearchResp search(BaggageSearchReq baggageSearchReq, ExchangeRateClient converter, CcapSearchClient ccapService) {
        List<SegmentInfo> segmentInfo = baggageSearchReq.getSegmentInfo();
        LogUtil.info(logger, "search-----请求的航段信息 segmentInfo {0}", JSON.toJSONString(segmentInfo));
        // 根据segment给的航段信息查询行李信息
        List<String> keys = new ArrayList<>();
        ServiceType type = baggageSearchReq.getType();
        // With no type given, one key is built for every ServiceType constant of each segment, so
        // two segments and three constants give six keys. This branch uses the constant's name(),
        // while the else branch uses getType().
        if (null == type) {
            for (SegmentInfo info : segmentInfo) {
                for (ServiceType serviceType : ServiceType.values()) {
                    keys.add(prefix + info.getAirline() + "_" + info.getFrom() + "_" + info.getTo() + "_" + serviceType.name());
                }
            }
        } else {
            for (SegmentInfo info : segmentInfo) {
                keys.add(prefix + info.getAirline() + "_" + info.getFrom() + "_" + info.getTo() + "_" + type.getType());
            }
        }
        String language;
        // A blank language falls back to the English value of LangTypeEnum. The language is passed
        // to the airport lookup, which returns city names in that language.
        if (StringUtils.isBlank(baggageSearchReq.getLanguage())) {
            language = LangTypeEnum.ENGLISH.getMsg();
        } else {
            language = baggageSearchReq.getLanguage();
        }
        // The set removes repeated endpoints, so segments PEK-SHA and SHA-CAN cause three airport
        // lookups rather than four.
        Set<String> fromAndToSet = new HashSet<>();
        // 根据来源和去向进行数据整合
        for (SegmentInfo info : segmentInfo) {
            fromAndToSet.add(info.getTo());
            fromAndToSet.add(info.getFrom());
        }
        // 三字码数据
        Map<String, Ccap> fromAndToMap = new HashMap<>();
        for (String fromAndTo : fromAndToSet) {
            // A failed lookup is only logged, so that code has no entry in fromAndToMap. The
            // containsKey checks below then leave its city name unset, and the fallback keys built
            // from it keep empty code parts.
            try {
                // 根据机场三字码查询数据
                Ccap ccap = ccapService.searchByAirport(fromAndTo, language);
                fromAndToMap.put(fromAndTo, ccap);
            } catch (Exception e) {
                LogUtil.error(logger, "search-----查询三字码异常 {0}", e.getMessage());
            }
        }
        List<String> isNullAirportCode = new ArrayList<>();
        // 根据航段对应的行李信息
        Map<String, BaggageReq> map = new HashMap<>();
        // One try block covers the whole loop. An exception from the cache or from parsing stops
        // the remaining keys, which are then in neither map nor the miss list, so the second pass
        // does not retry them.
        try {
            for (String key : keys) {
                logger.info("search-----key:{}", key);
                String baggageReqStr = redisCache.getCacheObject(key);
                LogUtil.info(logger, "search-----第一次请求缓存取出对应的行李信息 baggageReqStr: {0}", baggageReqStr);
                // Gson returns null for null input, so a missing cache entry arrives here as null
                // and is recorded as a miss below.
                BaggageReq baggageReq = gson.fromJson(baggageReqStr, BaggageReq.class);
                LogUtil.info(logger, "search-----第一次请求缓存取出对应的行李信息 baggageReq: {0}", baggageReq);
                if (baggageReq == null) {
                    isNullAirportCode.add(key);
                    // The key is stored with a null value so that map holds every key tried; a
                    // fallback match later overwrites it.
                    map.put(key, null);
                    continue;
                }
                // A limit of 4 splits BAGGAGE:CA_PEK_SHA_<type> into BAGGAGE:CA, PEK, SHA and
                // <type>, so indices 1 and 2 are the airport codes taken from the request.
                String[] code = key.split("_", 4);
                String from = code[1];
                String to = code[2];
                baggageReq.setReqFrom(from);
                baggageReq.setReqTo(to);
                // 设置出发城市
                if (fromAndToMap.containsKey(from)) {
                    Ccap ccap = fromAndToMap.get(from);
                    if (ccap != null) {
                        baggageReq.setReqFromCityName(ccap.getCityName());
                    }
                }
                // 设置目的地城市
                if (fromAndToMap.containsKey(to)) {
                    Ccap ccap = fromAndToMap.get(to);
                    if (ccap != null) {
                        baggageReq.setReqToCityName(ccap.getCityName());
                    }
                }
                map.put(key, baggageReq);
            }
        }
        catch (Exception e) {
            logger.warn("search-----缓存取出对应的行李信息异常 {}", e);
        }
        LogUtil.info(logger, "search-----航段对应的行李信息 map: {0}", JSON.toJSONString(map));
        LogUtil.info(logger, "search-----第一次请求缓存中无法找到行李信息 size {0}", isNullAirportCode.size());
        // 第一次取不到数据再来寻找无法找到的航段对应行李
        List<String> isNullAirportCodeSecond = new ArrayList<>();
        // Second pass: each missed key is retried with broader origin and destination codes that
        // the airport lookup supplied.
        if (isNullAirportCode.size() > 0) {
            try {
                // 查询缺失行李信息的数据结合
                for (String airportCode: isNullAirportCode) {
                    String[] code = airportCode.split("_", 4);
                    String from = code[1];
                    String to = code[2];

                    // The fallback keys reuse the missed key's service type, so a miss for one
                    // type only matches entries of that same type.
                    String baggageType = code[3];
                    // Starts as an empty Ccap so the log line below still prints an object when
                    // the airport lookup failed; the four code strings then stay empty.
                    Ccap fromCcap = new Ccap();
                    String fromCityName = "";
                    String fromAirportCode = "";
                    String fromCityCode = "";
                    String fromCountryCode = "";
                    // 设置出发城市
                    if (fromAndToMap.containsKey(from)) {
                        fromCcap = fromAndToMap.get(from);
                        // 组装查询条件
                        if (fromCcap != null) {
                            fromCityName = fromCcap.getCityName();
                            fromAirportCode = fromCcap.getAirportCode();
                            fromCityCode = fromCcap.getCityCode();
                            fromCountryCode = fromCcap.getCountryCode();
                        }
                    }
                    LogUtil.info(logger, "search-----根据出发地查询的三字码数据 fromCode {0}", JSON.toJSONString(fromCcap));
                    Ccap toCcap = new Ccap();
                    String toCityName = "";
                    String toAirportCode = "";
                    String toCityCode = "";
                    String toCountryCode = "";
                    // 无法与航司匹配的默认行李数据查询顺序
                    // 出发地-目的地(机场-国家>城市-国家>国家-国家>国家-城市>国家-机场)
                    // 设置目的地城市
                    if (fromAndToMap.containsKey(to)) {
                        toCcap = fromAndToMap.get(to);
                        // 组装查询条件
                        if (toCcap != null) {
                            toCityName = toCcap.getCityName();
                            toAirportCode = toCcap.getAirportCode();
                            toCityCode = toCcap.getCityCode();
                            toCountryCode = toCcap.getCountryCode();
                        }
                    }
                    LogUtil.info(logger, "search-----根据目的地查询的三字码数据 toCode {0}", JSON.toJSONString(toCcap));
                    // 根据出发地目的地拼接默认航司行李信息key
                    String airportToCountry = code[0] + "_" +  fromAirportCode + "_" + toCountryCode + "_" + baggageType;
                    LogUtil.info(logger, "search-----机场-国家:{0}", airportToCountry);
                    String cityToCountry = code[0] + "_" +  fromCityCode + "_" + toCountryCode + "_" + baggageType;
                    LogUtil.info(logger, "search-----城市-国家:{0}", cityToCountry);
                    String countryToCountry = code[0] + "_" +  fromCountryCode + "_" + toCountryCode + "_" + baggageType;
                    LogUtil.info(logger, "search-----国家-国家:{0}", countryToCountry);
                    String countryToCity = code[0] + "_" +  fromCountryCode + "_" + toCityCode + "_" + baggageType;
                    LogUtil.info(logger, "search-----国家-城市:{0}", countryToCity);
                    String countryToAirport = code[0] + "_" +  fromCountryCode + "_" + toAirportCode + "_" + baggageType;
                    LogUtil.info(logger, "search-----国家-机场:{0}", countryToAirport);
                    // 尝试获取机场-国家行李信息
                    if(StringUtils.isNotBlank(redisCache.getCacheObject(airportToCountry))) {
                        BaggageReq baggageReq = gson.fromJson((String) redisCache.getCacheObject(airportToCountry), BaggageReq.class);
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        baggageReq.setReqFromCityName(fromCityName);
                        baggageReq.setReqToCityName(toCityName);
                        map.put(airportCode, baggageReq);
                        LogUtil.info(logger, "search-----原请求:{0},匹配到机场-国家:{1}", airportCode,airportToCountry);
                    }
                    // 尝试获取城市-国家行李信息
                    else if(StringUtils.isNotBlank(redisCache.getCacheObject(cityToCountry))) {
                        BaggageReq baggageReq = gson.fromJson((String) redisCache.getCacheObject(cityToCountry), BaggageReq.class);
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        baggageReq.setReqFromCityName(fromCityName);
                        baggageReq.setReqToCityName(toCityName);
                        map.put(airportCode, baggageReq);
                        LogUtil.info(logger, "search-----原请求:{0},匹配到城市-国家:{1}", airportCode,cityToCountry);
                    }
                    // 尝试获取国家-国家行李信息
                    else if(StringUtils.isNotBlank(redisCache.getCacheObject(countryToCountry))) {
                        BaggageReq baggageReq = gson.fromJson((String) redisCache.getCacheObject(countryToCountry), BaggageReq.class);
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        baggageReq.setReqFromCityName(fromCityName);
                        baggageReq.setReqToCityName(toCityName);
                        map.put(airportCode, baggageReq);
                        LogUtil.info(logger, "search-----原请求:{0},匹配到国家-国家:{1}", airportCode,countryToCountry);
                    }
                    // 尝试获取国家-城市信息
                    else if(StringUtils.isNotBlank(redisCache.getCacheObject(countryToCity))) {
                        BaggageReq baggageReq = gson.fromJson((String) redisCache.getCacheObject(countryToCity), BaggageReq.class);
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        baggageReq.setReqFromCityName(fromCityName);
                        baggageReq.setReqToCityName(toCityName);
                        map.put(airportCode, baggageReq);
                        LogUtil.info(logger, "search-----原请求:{0},匹配到国家-城市:{1}", airportCode,countryToCity);
                    }

                    // 尝试获取国家-机场信息
                    else if(StringUtils.isNotBlank(redisCache.getCacheObject(countryToAirport))) {
                        BaggageReq baggageReq = gson.fromJson((String) redisCache.getCacheObject(countryToAirport), BaggageReq.class);
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        baggageReq.setReqFromCityName(fromCityName);
                        baggageReq.setReqToCityName(toCityName);
                        map.put(airportCode, baggageReq);
                        LogUtil.info(logger, "search-----原请求:{0},匹配到国家-机场:{1}", airportCode,countryToAirport);
                    } else {
                        LogUtil.info(logger, "search-----原请求:{0},未匹配到", airportCode);
                        isNullAirportCodeSecond.add(airportCode);
                    }
                }

            } catch (Exception e) {
                LogUtil.error(logger, "search-----查询三字码异常 {0}", e.getMessage());
            }
        }
        LogUtil.info(logger, "search-----第二次请求缓存中无法找到行李信息 size {0},list{1}", isNullAirportCodeSecond.size(),JSON.toJSONString(isNullAirportCodeSecond));

        // The response is built fresh here and does not receive map or either miss list.
        return new BaggageSearchResp();
    }
}
