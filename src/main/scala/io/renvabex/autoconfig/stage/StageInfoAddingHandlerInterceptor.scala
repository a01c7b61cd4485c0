/*
 * Spring configuration class that is also an MVC interceptor: after each handler runs, it copies
 * the version and stage name of the context's StageInfoService bean into the view model. It also
 * declares a fallback StageInfoService bean, built from the same injected context, that is created
 * only when no other bean of that type is defined.
 */
package io.renvabex.autoconfig.stage

import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.autoconfigure.AutoConfigureAfter
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration
import org.springframework.context.ApplicationContext
import org.springframework.context.annotation.{ Bean, Configuration }
import org.springframework.web.servlet.ModelAndView
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter
import javax.servlet.http.{ HttpServletRequest, HttpServletResponse }

@Configuration
@AutoConfigureAfter(Array(classOf[WebMvcAutoConfiguration]))
class StageInfoAddingHandlerInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    private var context: ApplicationContext = null;

    override def postHandle(request: HttpServletRequest, response: HttpServletResponse, handler: Any, mav: ModelAndView) {
        // A null ModelAndView means no view will be rendered, so nothing is added.
        if (mav != null) {
            // These two keys are what views read. They come from the StageInfoService bean the
            // context holds: the application's own, or else myStageInfoService.
            mav.getModel().put("stageVersion", context.getBean(classOf[StageInfoService]).version);
            mav.getModel().put("stageName", context.getBean(classOf[StageInfoService]).stageName);
        }
    }

    @Bean
    @ConditionalOnMissingBean
    def myStageInfoService(): StageInfoService = {
        // The version is computed at construction from this context, so the @SpringBootApplication
        // bean must be resolvable by then.
        new StageInfoService(context);
    }
}
