// Stand-in for the shared airytrip library: keeps a rate map as JSON that reads back into rates.
package com.pribedor.airytrip.entity.voucher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.extension.handlers.AbstractJsonTypeHandler;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CurrencyRateTypeHandler extends AbstractJsonTypeHandler<ConcurrentMap<String, CurrencyExchangeRate>> {

    @Override
    protected ConcurrentMap<String, CurrencyExchangeRate> parse(String json) {
        return JSON.parseObject(json, new TypeReference<ConcurrentHashMap<String, CurrencyExchangeRate>>() {
        });
    }

    @Override
    protected String toJson(ConcurrentMap<String, CurrencyExchangeRate> rates) {
        return JSON.toJSONString(rates);
    }
}
