/*
 * Registers the stage interceptor so its postHandle runs for requests that Spring MVC handles.
 */
package io.renvabex.autoconfig.stage

import org.springframework.beans.factory.annotation.Autowired
import org.springframework.context.annotation.{ Configuration }
import org.springframework.web.servlet.config.annotation.{ InterceptorRegistry, WebMvcConfigurer }

@Configuration
class WebMvcConfig extends WebMvcConfigurer {

    @Autowired
    var stageInfoInterceptor: StageInfoAddingHandlerInterceptor = null;

    override def addInterceptors(registry: InterceptorRegistry) {
        registry.addInterceptor(stageInfoInterceptor);
    }

}
