/*
 * Starts small web contexts holding only the interceptor and WebMvcConfig auto-configurations.
 * Each test calls the interceptor's postHandle on an empty ModelAndView and reads back stageName
 * and stageVersion. One case has no boot application and no stage name. The other adds a user
 * configuration whose StageInfoService bean, under another name, overrides version.
 */
package io.renvabex.autoconfig.stage

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.boot.autoconfigure.AutoConfigurations
import org.springframework.boot.test.context.runner.WebApplicationContextRunner
import org.springframework.context.ApplicationContext
import org.springframework.context.annotation.{ Bean, Configuration }
import org.springframework.web.servlet.ModelAndView

class StageInfoTest {

    private val runner = new WebApplicationContextRunner()
        .withConfiguration(AutoConfigurations.of(classOf[StageInfoAddingHandlerInterceptor], classOf[WebMvcConfig]));

    private def stageEntries(runner: WebApplicationContextRunner): (Any, Any) = {
        val mav = new ModelAndView();
        // Request, response and handler are null, so only the ModelAndView is exercised; the
        // entries are read after the context has closed.
        runner.run(context => context.getBean(classOf[StageInfoAddingHandlerInterceptor]).postHandle(null, null, null, mav));
        (mav.getModel().get("stageName"), mav.getModel().get("stageVersion"));
    }

    @Test
    def fallbacksWithoutBootApplicationOrStageName(): Unit = {
        assertEquals(("undefined", "bootAppName is null"), stageEntries(runner));
    }

    @Test
    def applicationsOwnBeanUnderAnotherName(): Unit = {
        assertEquals(("undefined", "own"), stageEntries(runner.withUserConfiguration(classOf[ApplicationWithOwnStageInfo])));
    }
}

@Configuration
class ApplicationWithOwnStageInfo {

    @Bean
    def ownStageInfo(context: ApplicationContext): StageInfoService = {
        new StageInfoService(context) {
            // Only version is overridden, which is why the test still expects stageName to be
            // "undefined".
            override val version = "own";
        };
    }
}
