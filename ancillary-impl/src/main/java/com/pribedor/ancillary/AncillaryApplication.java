/*
 * Boots one Spring context that scans com.pribedor for components and Dubbo services and registers
 * every mapper interface in the dao package. It also defines the Redis template, the Redisson
 * client and the XXL-Job executor beans. All three beans read their settings from required
 * properties, so startup fails if any of them is missing.
 */
package com.pribedor.ancillary;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.mybatis.spring.annotation.MapperScan;
import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Starts the ancillary service: the Dubbo providers, the MQ consumers, the XXL-Job executor and
 * the HTTP routes.
 */
@SpringBootApplication(scanBasePackages = "com.pribedor")
@MapperScan("com.pribedor.ancillary.dao")
@EnableDubbo(scanBasePackages = "com.pribedor")
public class AncillaryApplication {

    public static void main(String[] args) {
        // Starting the context also exports the Dubbo services and starts the job executor, so the
        // process stays up after main returns.
        SpringApplication.run(AncillaryApplication.class, args);
    }

    /**
     * Plain strings in and out, as every reader of Redis here expects.
     */
    @Bean
    public StringRedisTemplate redisTemplate(RedisConnectionFactory connectionFactory) {
        return new StringRedisTemplate(connectionFactory);
    }

    /**
     * Redisson connects to the same single Redis server as the Spring connection. Spring calls
     * shutdown when the context closes, so Redisson's threads and connections end with it.
     */
    @Bean(destroyMethod = "shutdown")
    public RedissonClient redissonClient(@Value("${spring.redis.host}") String host,
                                         @Value("${spring.redis.port}") int port) {
        Config config = new Config();
        config.useSingleServer().setAddress("redis://" + host + ":" + port);
        return Redisson.create(config);
    }

    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(@Value("${xxl.job.executor.appname}") String appname,
                                               @Value("${xxl.job.executor.ip}") String ip,
                                               @Value("${xxl.job.executor.port}") int port,
                                               @Value("${xxl.job.executor.logpath}") String logPath) {
        // The executor registers under appname, serves job triggers on ip and port, and writes job
        // logs under logPath.
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAppname(appname);
        executor.setIp(ip);
        executor.setPort(port);
        executor.setLogPath(logPath);
        return executor;
    }
}
