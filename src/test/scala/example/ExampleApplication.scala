/*
 * Spring Boot host application with two GET handlers: "/" returns an empty ModelAndView that
 * Jackson renders as JSON, and "/ping" returns plain text; main starts it.
 */
package example

import org.springframework.boot.SpringApplication
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.stereotype.Controller
import org.springframework.web.bind.annotation.{ GetMapping, ResponseBody }
import org.springframework.web.servlet.ModelAndView
import org.springframework.web.servlet.view.json.MappingJackson2JsonView

// The README's example: a host application outside io.renvabex, so only spring.factories brings the stage classes in.
@SpringBootApplication
@Controller
class ExampleApplication {

    @GetMapping(Array("/"))
    def index(): ModelAndView = {
        // The model starts empty, so any keys in the JSON come from whatever fills the model after
        // this handler returns.
        new ModelAndView(new MappingJackson2JsonView());
    }

    @GetMapping(Array("/ping"))
    @ResponseBody
    def ping(): String = {
        "pong";
    }
}

object ExampleApplication {
    def main(args: Array[String]): Unit = {
        SpringApplication.run(classOf[ExampleApplication], args: _*);
    }
}
