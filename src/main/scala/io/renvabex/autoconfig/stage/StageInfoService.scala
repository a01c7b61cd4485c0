/*
 * Holds a version string computed once at construction and a stage name taken from the stage.name
 * property, which defaults to "undefined".
 */
package io.renvabex.autoconfig.stage

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.context.ApplicationContext
import org.springframework.web.bind.annotation.ModelAttribute
import org.springframework.beans.factory.annotation.Value
import org.springframework.util.ClassUtils

class StageInfoService(applicationContext: ApplicationContext) {

    // version of the package holding the @SpringBootApplication class
    val version = {
      val springBootApplications = applicationContext.getBeansWithAnnotation(classOf[SpringBootApplication])
      if (springBootApplications == null || springBootApplications.isEmpty) { 
        "bootAppName is null"
      } else {
        // With several annotated beans, whichever the map yields first is used.
        val applicationBean = springBootApplications.values().iterator().next(); 
        // getUserClass unwraps a proxy subclass so the real class's package is read; the version
        // comes from the jar manifest and is null without one.
        val v = ClassUtils.getUserClass(applicationBean).getPackage().getImplementationVersion()
        if (v == null) {
          "0-SNAPSHOT"
        } else {
          v
        }
      }
    }

    @Value("${stage.name:undefined}")
    @ModelAttribute
    var stageName: String = null;

}
