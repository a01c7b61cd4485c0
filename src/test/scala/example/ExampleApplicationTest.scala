/*
 * Starts the whole example application with stage.name set to qa and drives it through MockMvc.
 * One test checks that the JSON from "/" carries stage entries. The other checks that the "/ping"
 * body stays plain text.
 */
package example

import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.{ content, jsonPath }

/**
 * The qa value set here is the one the stageName assertion below expects.
 */
@SpringBootTest(properties = Array("stage.name=qa"))
@AutoConfigureMockMvc
class ExampleApplicationTest {

    @Autowired
    var mvc: MockMvc = null;

    @Test
    def viewGetsStageEntries(): Unit = {
        mvc.perform(get("/"))
            .andExpect(jsonPath("$.stageName").value("qa"))
            .andExpect(jsonPath("$.stageVersion").value("0-SNAPSHOT"));
    }

    @Test
    def responseBodyIsLeftAlone(): Unit = {
        mvc.perform(get("/ping")).andExpect(content().string("pong"));
    }
}
