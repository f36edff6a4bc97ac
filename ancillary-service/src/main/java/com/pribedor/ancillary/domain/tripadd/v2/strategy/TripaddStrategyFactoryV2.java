/*
 * Routes a tripadd category string to its strategy. Spring injects every
 * AbstractTripaddCategoryStrategyV2 bean into the constructor, and each is keyed by its
 * getTripaddCategory value for later lookup.
 */
package com.pribedor.ancillary.domain.tripadd.v2.strategy;

import com.pribedor.ancillary.domain.tripadd.v2.AbstractTripaddCategoryStrategyV2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 工厂类：路由
 */
@Component
public class TripaddStrategyFactoryV2 {

    private final Map<String, AbstractTripaddCategoryStrategyV2> strategyMap = new ConcurrentHashMap<>();

    @Autowired
    public TripaddStrategyFactoryV2(List<AbstractTripaddCategoryStrategyV2> strategies) {
        for (AbstractTripaddCategoryStrategyV2 strategy : strategies) {
            // When two strategies report the same category, the later one in the list overwrites
            // the earlier. A null category makes ConcurrentHashMap throw NullPointerException
            // here.
            strategyMap.put(strategy.getTripaddCategory(), strategy);
        }
    }

    public AbstractTripaddCategoryStrategyV2 getStrategy(String category) {
        AbstractTripaddCategoryStrategyV2 strategy = strategyMap.get(category);
        // An unknown category throws IllegalArgumentException; a null category fails earlier, with
        // NullPointerException from the map lookup.
        if (strategy == null) {
            throw new IllegalArgumentException("No strategy found for tripadd category: " + category);
        }
        return strategy;
    }
}
